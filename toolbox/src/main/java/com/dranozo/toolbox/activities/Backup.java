package com.dranozo.toolbox.activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ConfirmationDialog;
import com.dranozo.toolbox.ConfirmationDialogHelper;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

/**
 * Makes a full backup of the phone (partitions, system image and the fastboot tools) as a zip in
 * /sdcard/backup.
 */
public class Backup extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup);
	}

	public void doBackup(View v) {
		// Display confirmation dialog
		ConfirmationDialog.showYesNoConfirmationDialog(this,
				"Make a full backup of the phone to /sdcard/backup? This takes a while.",
				new ConfirmationDialogHelper() {

			@Override
			public void performPositiveAction() {
				ThreadedProcess.execute(Backup.this, new ThreadProcessHelper() {
					@Override
					public void perform() {
						// create the tmp folders and put the fastboot tools in them
						boolean result = ShellBridge.executeMultiple(Commands.MAKEDIR);
						Common.CopyAssets(Backup.this);
						// dump the partitions and zip them all
						result = result && ShellBridge.executeMultiple(Commands.MOVEASSET)
								&& ShellBridge.executeMultiple(Commands.MAKEXML)
								&& ShellBridge.executeMultiple(Commands.MAKEZIP);
						// get rid of our tmp folder either way
						ShellBridge.execute(Commands.CLEANUP);
						if (!result) {
							runOnUiThread(new Runnable() {
								public void run() {
									Common.longToast(Backup.this, getString(R.string.failure));
								}
							});
						} else {
							// Show notification upon completion
							Notification notification = new Notification(R.drawable.icon, "Backup Complete", System.currentTimeMillis());
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							PendingIntent contentIntent = PendingIntent.getActivity(Backup.this, 0, new Intent(Backup.this, Backup.class), 0);
							notification.setLatestEventInfo(getApplicationContext(), "Toolbox", "Backup Complete", contentIntent);
							((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
						}
					}
				});
			}

			@Override
			public void performNegativeAction() {
				/** We don't handle this. */
			}
		});
	}
}
