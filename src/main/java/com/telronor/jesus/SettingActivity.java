/*
 * Settings screen for the wallpaper. On creation it makes a callForId request, posts a
 * notification whose intent reopens this screen, applies a custom font and adds one to the stored
 * rate count. Tapping the speed view opens a dialog whose seekbar saves the speed through
 * Preferences. Back shows an exit prompt that sends an unrated user to Toast_activity and
 * otherwise finishes.
 */
package com.telronor.jesus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.creatiosoft.meditationbanner.CreatioSoftInit;
import com.knock.commongcm.MyPush;

public class SettingActivity extends Activity{
	
	public SharedPreferences sp;

	
	
	String TAG="chartboost";
	

	public SharedPreferences sp1;
		private SeekBar speed_seekBar;
		public static int Seekbar_value;
		
		public com.telronor.jesus.Preferences preferences;
		Context cont=this;
	
public  RelativeLayout	speed;
public TextView SettingText;
public Typeface tf;
	static boolean check = true;
	static boolean checknew = false;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		CreatioSoftInit _creatio = new CreatioSoftInit(getApplicationContext(),this, "start");
		try {
			_creatio.callForId();
		} catch (Exception e) {
			Log.i("hello", "Error" + e.getMessage());
		}
		
		
		// Starting an activity from a non-activity context such as the application context
		// requires NEW_TASK, so the flag is set before the intent is handed to MyPush.
		Intent _int = new Intent(getApplicationContext(), SettingActivity.class);
		_int.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		MyPush _my = new MyPush(getApplicationContext(), false, "Jesuse Live Wallpaper", "Bored of wallpaper ? Change settings", R.drawable.icon,_int);
		_my.callPushNotification();
		
		 speed = findViewById(R.id.imageView2);
		 SettingText = findViewById(R.id.settingspeedtextview);
		 
		 tf =Typeface.createFromAsset(getAssets(), "fonts/copperplate_gothic_light.ttf");
		 SettingText.setTypeface(tf);

		
        // Created before any listener runs; the click handler, the Back dialog and the seekbar
        // callback all read it later.
        preferences=new Preferences(cont);
		
		// Adds one per onCreate, so recreating the screen, for example on rotation, also counts.
		preferences.setRateAppCount(preferences.getRateThisAppCount()+1);
		
		
     
		 
		 speed.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				
				// Passes only the seekbar's id; dialogSeekbar looks it up inside the dialog's
				// layout, not this activity's.
				dialogSeekbar(R.id.SeekBar01);
				
				
				// A second callForId request, tagged "gift", made each time the dialog opens;
				// failures are only logged.
				CreatioSoftInit _creatio = new CreatioSoftInit(getApplicationContext(),SettingActivity.this, "gift");
				try {
					_creatio.callForId();
				} catch (Exception e) {
					Log.i("hello", "Error" + e.getMessage());
				}
			}
		});
		

		
	}
	
	
	
AlertDialog.Builder builder;

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Only Back is intercepted, and handled once the dialog shows. Yes opens the rating prompt
	// until the app is rated, else finishes the screen; No just closes the dialog.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		// Runs before the dialog appears, so it happens on every Back press even when the user
		// then picks No.
		CreatioSoftInit _creatio = new CreatioSoftInit(getApplicationContext(),this, "end");
		try {
			_creatio.callForId();
		} catch (Exception e) {
			Log.i("hello", "Error" + e.getMessage());
		}
		builder=new AlertDialog.Builder(this);
		builder.setMessage("Do You Want Exit !!")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int id) {
				if (!preferences.getRateThisAppPref()) {
					rateThisapp();
				} else {
					finish();
				}
				


			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		AlertDialog alert = builder.create();
		alert.show();
		return true;
	}

	return super.onKeyDown(keyCode, event);
}







	void rateThisapp() {
		Intent rateIntent = new Intent(this, Toast_activity.class);
		// If a Toast_activity is already in this task, CLEAR_TOP closes the activities above it
		// instead of stacking another copy.
		rateIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(rateIntent);
		finish();
		
		
		
	}


/**
 * seekBarId is the seekbar's id inside the custom layout. The saved speed is truncated to int
 * before it is shown.
 */
public void dialogSeekbar(int seekBarId) {
	// cont is this activity, which gives the dialog an activity context for its window.
	final Dialog dialog = new Dialog(cont);
	
	dialog.setContentView(R.layout.custom);
	
	speed_seekBar = dialog.findViewById(seekBarId);
	// Unset speed reads 0. Values saved by this dialog come from int progress, so the cast drops
	// nothing for them.
	speed_seekBar.setProgress((int) preferences.getSpeed_controler());
	TextView SpeedText=dialog.findViewById(R.id.speedtext_view);
	
		speed_seekBar.setVisibility(View.VISIBLE);
		Log.i("seekbar1", "one is active");
		SpeedText.setText("Speed Controler");
		dialog.setTitle("Speed Controller");
		speed_seekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					
					
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						// Saves only when the drag ends, so one commit happens per gesture rather
						// than per progress step; the static Seekbar_value keeps the last saved
						// value.
						Seekbar_value = speed_seekBar.getProgress();
						preferences.setSpeed_controler(Seekbar_value);
						Log.i("value", String.valueOf(Seekbar_value));
					}

					
					public void onStartTrackingTouch(SeekBar seekBar) {
						

					}

					
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						

					}
				});

		
	
	Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
	// if button is clicked, close the custom dialog
	dialogButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			
		}
	});
	
	
	dialog.show();
	
}
}
