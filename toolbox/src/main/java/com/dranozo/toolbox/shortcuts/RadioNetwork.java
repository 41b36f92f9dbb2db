package com.dranozo.toolbox.shortcuts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.dranozo.toolbox.Common;

/**
 * Opens the phone's own "Phone info" screen of the settings app, and closes at once.
 */
public class RadioNetwork extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.RadioInfo"));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Common.longToast(this, "Your Device does not support this feature.");
		}
		finish();
	}
}
