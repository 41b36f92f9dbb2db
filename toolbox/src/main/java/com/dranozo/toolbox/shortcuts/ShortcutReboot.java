/*
 * Describes a home-screen shortcut that opens RebootWidget under the name Reboot with the launcher
 * icon. The description is broadcast with a custom category and also set as the RESULT_OK result,
 * and the activity then finishes immediately since it shows nothing.
 */
package com.dranozo.toolbox.shortcuts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dranozo.toolbox.R;

public class ShortcutReboot extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent shortcutIntent = new Intent(this, RebootWidget.class);

		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.ic_launcher);

		Intent intent = new Intent();
		intent.addCategory("com.dranozo.toolbox.SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Reboot");
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		sendBroadcast(intent);
		setResult(RESULT_OK, intent);

		finish();
	}
}
