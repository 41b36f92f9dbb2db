/*
 * Checks the boot logo screens opened from the Modifications tab: the download offered on a first
 * visit, and a preset frame on each of three models writing its own command. It also covers a
 * custom .img picked through DirectoryBrowser, an empty custom folder sending nothing, and a
 * denied root showing the logo error. It relies on ModificationsTest's open, press, files, pick,
 * lines and notified helpers, so each screen starts with an empty su.log.
 */
package com.dranozo.toolbox.activities;

import static com.dranozo.toolbox.activities.ModificationsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.CommandsBionic;
import com.dranozo.toolbox.CommandsRazr;
import com.dranozo.toolbox.DirectoryBrowser;
import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Boot logos: Logos, LogosB and LogosR, and the custom one through DirectoryBrowser. */
@RunWith(RobolectricTestRunner.class)
public class LogosTest {

	@Test
	public void firstVisitDownloadsLogos() throws Exception {
		// Passing true sets the first-run flags, so the screen first asks to download the logos.
		Activity a = open("XT907", R.id.button_logo, true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.settle();
		assertEquals(lines(Commands.GETLOGOS, Commands.UNMOUNT, Commands.DONELOGO), Phone.su());
		assertEquals("Boot Logo Download Complete", notified(a));
	}

	@Test
	public void presetWritesEachScreensPartition() throws Exception {
		// Each model opens its own screen class from a different button. Since open resets the
		// phone, each call checks only its own command.
		preset("XT907", R.id.button_logo, Logos.class, R.id.frame1, Commands.WHITETBHLOGO);
		preset("DROID BIONIC", R.id.button_logo2, LogosB.class, R.id.frame2, CommandsBionic.BLACKTBHLOGO);
		preset("DROID RAZR", R.id.button_logo2, LogosR.class, R.id.frame3, CommandsRazr.STOCKLOGO);
	}

	private static void preset(String model, int button, Class<?> screen, int frame, String command) throws Exception {
		Activity a = open(model, button, false);
		assertEquals(screen, a.getClass());
		// Answer 0 means a preset frame writes at once, with no dialog.
		press(a, frame, 0);
		assertEquals(lines(command), Phone.su());
		assertEquals("Boot Logo Change Complete", notified(a));
	}

	@Test
	public void customLogoPickedInBrowser() throws Exception {
		Activity a = open("XT907", R.id.button_logo, false);
		// notes.txt is made only to be left out. pick asserts that the browser lists just
		// mine.IMG, so the upper-case extension is accepted.
		String dir = files("custom_boot_logos", "mine.IMG", "notes.txt");
		pick(a, R.id.frame4, "mine.IMG");
		assertEquals(lines(Commands.getLogoCommandString(dir + "mine.IMG")), Phone.su());
		assertEquals("Logo Change Complete", notified(a));
	}

	@Test
	public void customLogoWithSpaceIsOnePath() throws Exception {
		Activity a = open("DROID RAZR", R.id.button_logo2, false);
		String dir = files("custom_boot_logos", "my logo.img");
		pick(a, R.id.frame4, "my logo.img");
		// The path is wrapped in single quotes, so a name with a space reaches dd as one argument.
		assertEquals(lines("dd if='" + dir + "my logo.img' of=/dev/block/mmcblk1p9 bs=4096"), Phone.su());
	}

	@Test
	public void emptyCustomFolderSendsNothing() throws Exception {
		// This test makes no files in the custom folder.
		Activity a = open("XT907", R.id.button_logo, false);
		a.findViewById(R.id.frame4).performClick();
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		DirectoryBrowser b = Robolectric.buildActivity(DirectoryBrowser.class, request.intent).setup().get();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The browser explains the empty folder in a dialog, and declining it finishes the browser
		// as cancelled.
		assertTrue(shadowOf(d).getMessage().toString().contains("contains no files of type .img"));
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.settle();
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
		// The cancelled result is handed back to the logo screen, which must then send nothing to
		// su.
		shadowOf(a).receiveResult(request.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		Phone.settle();
		assertEquals(Collections.emptyList(), Phone.su());
	}

	@Test
	public void suDeniedGivesLogoError() throws Exception {
		Activity a = open("XT907", R.id.button_logo, false);
		// Root is denied after the screen has opened, so only the write fails.
		Phone.denyRoot(true);
		press(a, R.id.frame1, 0);
		assertEquals(a.getString(R.string.logo_error), ShadowToast.getTextOfLatestToast());
	}
}
