package com.creatiosoft.meditationbanner;

import android.app.Activity;
import android.content.Context;

import com.lanlatia.pushhelper.ParseJson;
import com.lanlatia.pushhelper.Util;

/**
 * Fetches this app's ad settings for one ad position, off the main thread.
 *
 * Stand-in: the ads themselves (AdMob, Chartboost, Vungle) are an outside ad service and are not
 * rebuilt here. Where the fetched settings enable an ad, a log line naming the ad type and the
 * position stands in for showing it in the given activity.
 */
public class CreatioSoftInit {

	Context context;
	String position;
	Thread worker;

	public CreatioSoftInit(Context context, Activity activity, String position) {
		this.context = context;
		this.position = position;
	}

	public void callForId() throws Exception {
		final MyPreference myPreference = new MyPreference(context);
		myPreference.setAdPosition(position);
		worker = new Thread(new Runnable() {
			public void run() {
				ParseJson parseJson = new ParseJson(context);
				try {
					parseJson.parseJSONForAppId();
					parseJson.parseJSONForAppType();
				} catch (Exception e) {
					Util.getClassName("CreatioSoftInit", "Error" + e.getMessage(), true);
				}
				if ("1".equals(myPreference.getAdsEnable())) {
					Util.getClassName("CreatioSoftInit", "Show " + myPreference.getAdType() + " ad at " + position, false);
					parseJson.parseJsonForResponse();
				}
			}
		});
		worker.start();
	}
}
