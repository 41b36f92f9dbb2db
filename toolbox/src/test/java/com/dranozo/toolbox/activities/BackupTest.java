/*
 * Runs a backup from the Tools tab and checks two outcomes. On success, the root shell receives
 * the directory, asset, XML, zip and cleanup commands in that order, with one notification. When
 * root is denied, the failure toast shows and no notification is posted.
 */
package com.dranozo.toolbox.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	private Backup confirmBackup() {
		Backup backup = Robolectric.buildActivity(Backup.class,
				Phone.fromTab("Tools", R.id.button_xml)).setup().get();
		((ViewGroup) backup.findViewById(android.R.id.content)).getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The backup runs off the UI thread, so this waits for its progress dialog to close.
		Phone.settle();
		return backup;
	}

	private static int notifications(Context c) {
		return shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().size();
	}

	@Test
	public void backupSendsTheCommandsInOrderAndNotifies() {
		Phone.reset("XT907", "motorola");
		Backup backup = confirmBackup();
		assertEquals(ModificationsTest.lines(Commands.MAKEDIR, Commands.MOVEASSET, Commands.MAKEXML,
				Commands.MAKEZIP, Commands.CLEANUP), Phone.su());
		// A single notification marks success.
		assertEquals(1, notifications(backup));
	}

	@Test
	public void deniedRootShowsTheFailure() {
		Phone.reset("XT907", "motorola");
		Phone.denyRoot(true);
		Backup backup = confirmBackup();
		assertEquals(backup.getString(R.string.failure), ShadowToast.getTextOfLatestToast());
		assertEquals(0, notifications(backup));
	}
}
