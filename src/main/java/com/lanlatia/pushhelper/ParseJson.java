/*
 * Fetches ad settings from a remote service and stores them in preferences. Each public method
 * builds an XML-like request from the package name, and sometimes the ad position and country
 * code, then sends it through ExcutionClass.executeHttpGet to a URL constant. Two of the methods
 * parse the reply as a JSON array of rows and write what they find into MyPreference. The third
 * only logs the reply. Every method catches its own exceptions and logs them, so a failed request
 * never reaches the caller, although two methods still declare JSONException.
 */
package com.lanlatia.pushhelper;

import android.content.Context;
import android.util.Log;

import com.creatiosoft.meditationbanner.ApplicationConstantAppMeditation;
import com.creatiosoft.meditationbanner.MyPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {
	Util _util;
	MyPreference _mypref;
	/**
	 * Each request method reads its package name, country code and ad position from the helpers
	 * built here from the context.
	 */
	public ParseJson(Context _tempContext){

		_mypref = new MyPreference(_tempContext);
		_util = new Util(_tempContext);
	}

	/**
	 * Sends a counter ping and only logs the reply. The "done" check adds nothing except an extra
	 * log line. Any failure, including a null reply or a network error, is caught and logged with
	 * the error flag set to true.
	 */
	public void parseJsonForResponse(){			
		ExcutionClass exec = new ExcutionClass();
		String appIdRequest = "<note><title>respCounter</title><addposition>"+_mypref.getAdPosition()+"</addposition><packageName>"+_util.getPackageName()+ "</packageName><countryCode>"+_util.getCountryCode()+"</countryCode></note>";
		Log.i("appdev",appIdRequest);
		try {
			String jsontext = exec.executeHttpGet(ApplicationConstantAppMeditation.forResponse,appIdRequest);
			if(jsontext!=null) {
				if(jsontext.contains("done")) {
					Log.i("ParseJsonForResponse","Response"+jsontext);
				}
			}

			Util.getClassName("ParseJsonForResponse","JsonTextResponse"+jsontext,false);

		} catch (Exception e) {
			Util.getClassName("ParseJsonForResponse","JsonTextResponse"+e.getMessage(),true);
		}
	}

	/**
	 * Stores each network's app identifier or signature, taken from the rows'
	 * addNetwork/addNetworkValue pairs, and records in preferences whether that succeeded.
	 */
	public void parseJSONForAppId() throws JSONException {	
		ExcutionClass exec = new ExcutionClass();
		String appIdRequest = "<note><title>totalnetworkID</title><packageName>"+_util.getPackageName()+ "</packageName></note>";
		try {
			String jsontext = exec.executeHttpGet(ApplicationConstantAppMeditation.appIdUrl,appIdRequest);
			JSONArray array = new JSONArray(jsontext);
			for(int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                String network = row.getString("addNetwork");
                String networkValue = row.getString("addNetworkValue");
                if(network!=null && networkValue!=null) {
                    // The vungle test stands apart from the chain below, so every row is checked
                    // for it. The chartboost and admob keys are tested in order, and the first
                    // match wins.
                    if (network.contains("vungle_appid")) {
                        _mypref.setVungleId(networkValue);
                    }
                    if (network.contains("chartboost_appid")) {
                        _mypref.setChartBoostId(networkValue);
                    } else if (network.contains("chartboost_appsignature")) {
                        _mypref.setChartBoostSignature(networkValue);
                    } else if (network.contains("admob_appid")) {
                        _mypref.setAdMobId(networkValue);
                    }
                    // Set to true for any row whose two values are non-null, even if its network
                    // name matches none of the keys above.
                    _mypref.setAppIdExit(true);
                }
			}
			Util.getClassName("ParseJson","JsonTextAppId"+jsontext,false);
		} catch (Exception e) {
			// Any failure, such as an unparsable reply or a row missing a key, clears the flag.
			// Values already saved from earlier rows stay in preferences.
			_mypref.setAppIdExit(false);
			Util.getClassName("ParseJson","JsonTextAppId"+e.getMessage(),true);
		}
		
	}
	/**
	 * Fetches which ad network to show, and whether ads are on, for this package, country and ad
	 * position.
	 */
	public void parseJSONForAppType() throws JSONException{
		ExcutionClass exec = new ExcutionClass();
		String appTypeRequest = "<note><title>totalCountryNetworkID</title><addposition>"+_mypref.getAdPosition()+"</addposition><packageName>"+_util.getPackageName()+ "</packageName><countryCode>"+_util.getCountryCode()+"</countryCode></note>";
		Util.getClassName("ParseJson","Request "+appTypeRequest,false);
		try {
			String jsontext = exec.executeHttpGet(ApplicationConstantAppMeditation.appTypeUrl,appTypeRequest);
			Util.getClassName("ParseJson","Json Text App Type "+jsontext,false);
			JSONArray array = new JSONArray(jsontext);
			for(int i=0;i<array.length();i++){
				JSONObject row = array.getJSONObject(i);
				String addnetwork = row.getString("addNetwork"); //add network
				String enable = row.getString("status"); //enable
				Util.getClassName("ParseJson","JsonTextAdType"+jsontext,false);
				// Each row overwrites the same two preferences, so the last row decides. For
				// example, rows [{vungle,"0"},{admob,"1"}] leave the ad type "admob" and enable
				// "1".
				if(addnetwork!=null){
					_mypref.setAdType(addnetwork);
					_mypref.setAdsEnable(enable);
				}else{
					_mypref.setAdType("admob");
					_mypref.setAdsEnable("1");
				}
			}
		}catch(Exception e){
			// Any failure, including an empty or non-array reply, falls back to admob with ads
			// enabled.
			_mypref.setAdType("admob");
			_mypref.setAdsEnable("1");
			Util.getClassName("ParseJson","JsonTextType"+e.getMessage(),true);
		}
	}
}
