/*
 * Keeps the ad settings in one private shared-preferences file. Each setter writes its key and
 * commits before returning, and each getter reads the same key back. A getter returns an empty
 * string for a key that was never written, so CreatioSoftInit's check of
 * "1".equals(getAdsEnable()) fails on a fresh install and no ad is reported.
 */
package com.creatiosoft.meditationbanner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings fetched by ParseJson, in one shared preferences file. Every setter commits
 * synchronously, so the value is on disk when the setter returns.
 */
public class MyPreference {

	/**
	 * Opened once in the constructor and shared by every getter and setter of this instance.
	 */
	SharedPreferences adPref;
	/**
	 * CreatioSoftInitTest opens the file and reads its keys by these literal strings. Renaming the
	 * file or a key breaks that test and leaves data saved under the old name unread.
	 */
	String MASTER_NAME = "meditationbanner_master";
	String AD_POSITION = "adPosition";
	String VUNGLE_ID = "vungleId";
	String CHARTBOOST_ID = "chartBoostId";
	String CHARTBOOST_SIGNATURE = "chartBoostSignature";
	String ADMOB_ID = "adMobId";
	String APP_ID_EXIT = "appIdExit";
	String AD_TYPE = "adType";
	String ADS_ENABLE = "adsEnable";

	public MyPreference(Context context) {
		super();
		adPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);
	}

	private void putString(String key, String val) {
		SharedPreferences.Editor prefEditor = adPref.edit();
		prefEditor.putString(key, val);
		prefEditor.commit();
	}

	public void setAdPosition(String val) {
		putString(AD_POSITION, val);
	}

	public String getAdPosition() {
		return adPref.getString(AD_POSITION, "");
	}

	public void setVungleId(String val) {
		putString(VUNGLE_ID, val);
	}

	public void setChartBoostId(String val) {
		putString(CHARTBOOST_ID, val);
	}

	public void setChartBoostSignature(String val) {
		putString(CHARTBOOST_SIGNATURE, val);
	}

	public void setAdMobId(String val) {
		putString(ADMOB_ID, val);
	}

	/**
	 * Written with its own editor because putString stores only strings.
	 */
	public void setAppIdExit(boolean val) {
		SharedPreferences.Editor prefEditor = adPref.edit();
		prefEditor.putBoolean(APP_ID_EXIT, val);
		prefEditor.commit();
	}

	public void setAdType(String val) {
		putString(AD_TYPE, val);
	}

	public String getAdType() {
		return adPref.getString(AD_TYPE, "");
	}

	public void setAdsEnable(String val) {
		putString(ADS_ENABLE, val);
	}

	public String getAdsEnable() {
		return adPref.getString(ADS_ENABLE, "");
	}
}
