/*
 * Wraps one private SharedPreferences file so screens can read and write a rating flag, two
 * counters, a settings flag and a float speed. Each setter opens an editor, writes one key and
 * commits it synchronously, so a getter called right after sees the new value.
 */
package com.telronor.jesus;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {


	SharedPreferences mysticMatrixPref;
	/**
	 * The strings below are the stored key names; renaming one leaves values saved under the old
	 * name unread.
	 */
	String MASTER_NAME = "mysticmatrix_master";
	String RATE_THIS_APP_PREF = "rateThisAppPref";
	String RATE_THIS_APP_COUNT = "rateThisAppCount";
	String Speed_controler = "speedcont";
	String Chose_Background = "chose_back_str";
	String Density_controler = "densitycont";
	String COUNT_THIS_APP_PREF = "countThisAppPref";
	String REVIW_THIS_APP_PREF = "vibrateThisAppPref";
	String	 fingerButton="toast activity";


	
	public Preferences(Context context) {
		super();
		mysticMatrixPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);
	}

	void setRateThisAppPref(boolean val) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(RATE_THIS_APP_PREF, val);
		prefEditor.commit();
	}

	boolean getRateThisAppPref() {
		return mysticMatrixPref.getBoolean(RATE_THIS_APP_PREF, false);
	}

	void setRateAppCount(int val) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(RATE_THIS_APP_COUNT, val);
		prefEditor.commit();
	}

	/**
	 * Reads 0 before any set; SettingActivity adds one to it on each onCreate.
	 */
	int getRateThisAppCount() {
		return mysticMatrixPref.getInt(RATE_THIS_APP_COUNT, 0);
	}

	void setCounterThisApp() {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(COUNT_THIS_APP_PREF, getCounterThisApp() + 1);
		prefEditor.commit();
	}
	/**
	 * Defaults to 1 when unset, so the first setCounterThisApp stores 2, not 1.
	 */
	int getCounterThisApp() {
		return mysticMatrixPref.getInt(COUNT_THIS_APP_PREF, 1);
	}
	
	boolean getSettingPref() {
		return mysticMatrixPref.getBoolean(fingerButton, false);
	}
	void setSettingPref() {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(fingerButton, true);
		prefEditor.commit();
	}
	public float getSpeed_controler() {
		return mysticMatrixPref.getFloat(Speed_controler, 0);
	}
	public void setSpeed_controler(float val) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putFloat(Speed_controler, val);
		prefEditor.commit();
	}
	
}
