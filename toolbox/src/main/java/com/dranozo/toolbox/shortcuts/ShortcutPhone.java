/*
 * Builds a home-screen shortcut that opens RadioNetwork under the name Phone Info with its own
 * icon. It broadcasts that description and also returns it as the RESULT_OK result, so a launcher
 * that started this activity for a result receives the shortcut.
 */
package com.dranozo.toolbox.shortcuts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dranozo.toolbox.R;

public class ShortcutPhone extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent shortcutIntent = new Intent(this, RadioNetwork.class);

		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.ic_phoneshortcut);

		Intent intent = new Intent();
		intent.addCategory("com.dranozo.toolbox.SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Phone Info");
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		sendBroadcast(intent);
		setResult(RESULT_OK, intent);

		finish();
	}
}
