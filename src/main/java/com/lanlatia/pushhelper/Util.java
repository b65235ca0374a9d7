package com.lanlatia.pushhelper;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * What ParseJson tells the ad-settings server about this app and device, and its logging.
 */
public class Util {
	Context context;

	public Util(Context context) {
		this.context = context;
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public static void getClassName(String tag, String message, boolean isError) {
		if (isError) {
			Log.e(tag, message);
		} else {
			Log.i(tag, message);
		}
	}
}
