package com.telronor.jesus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Rating prompt. Only the rate button sets the rated flag, while later just closes the prompt.
 */
public class Toast_activity extends Activity implements View.OnClickListener{

	ImageButton ratingButton,laterImageButton;
	Preferences preferences;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toast);
		ratingButton=findViewById(R.id.rating_button_id);
		laterImageButton=findViewById(R.id.later_button_id);
		
		ratingButton.setOnClickListener(this);
		laterImageButton.setOnClickListener(this);
		preferences=new Preferences(getApplicationContext());
		
	}

public void onClick(View v) {

	switch (v.getId()) {
	

	case R.id.later_button_id :
		
		finish();
		break;
		
   case R.id.rating_button_id:
	   
	try {
	   startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=com.telronor.jesus")));
	// The flag is set right after the store view starts, so it is recorded even if the user leaves
	// the store without rating. With no app store installed it stays unset.
	preferences.setRateThisAppPref(true);
	} catch (ActivityNotFoundException e) {
	}
	finish();
		
	break;
	
		}
	
	}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
// Any key closes this screen before default key handling runs.
finish();
return super.onKeyDown(keyCode, event);
}
}
