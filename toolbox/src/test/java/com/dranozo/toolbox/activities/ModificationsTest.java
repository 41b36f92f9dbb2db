/*
 * Checks the debloat, rebloat, boot animation and battery meter screens from the Modifications
 * tab, and holds helpers that the logo tests share. open plays a model and starts the screen that
 * a tab button opens. press and pick drive a frame, its dialog or the DirectoryBrowser round trip,
 * then wait for the root work. lines builds the expected su.log from strings and command arrays,
 * and notified reads the latest ticker. su.log is cleared inside open, after the home screen's
 * pages have sent their own lines, so assertions see only the screen's commands.
 */
package com.dranozo.toolbox.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.CommandsRazr;
import com.dranozo.toolbox.DirectoryBrowser;
import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Debloat, boot animations and battery meters, from the Modifications tab. */
@RunWith(RobolectricTestRunner.class)
public class ModificationsTest {

	/** Plays this model, taps the Modifications tab's button and starts the screen it opens, su.log empty. */
	static Activity open(String model, int button, boolean firstVisit) throws Exception {
		Phone.reset(model, "motorola");
		// All three first-run flags get the same value, so one argument sets the first visit for
		// the logo, animation and system screens alike.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("firstRunLogos", firstVisit).putBoolean("firstRunAnimations", firstVisit)
				.putBoolean("firstRunSystem", firstVisit).commit();
		Intent i = Phone.fromTab("Modifications", button);
		// The started intent names the screen class, which differs by model, so the class is
		// loaded by name and built with the intent that started it.
		Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		new File(Phone.DEVICE, "su.log").delete(); // the home's pages sent their own lines
		return a;
	}

	/** Taps the frame, answers the dialog it opens with that button (0: none), waits for the work. */
	static void press(Activity a, int frame, int answer) {
		a.findViewById(frame).performClick();
		// Answer 0 skips the dialog, for frames that act at once.
		if (answer != 0) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		}
		Phone.settle();
	}

	/** Makes the named files in the custom folder under external storage; gives the folder's path. */
	static String files(String folder, String... names) throws Exception {
		// The result is the external storage path plus /toolbox/ and the folder, ending in a
		// slash, so callers can append a file name directly.
		String dir = Environment.getExternalStorageDirectory() + "/toolbox/" + folder + "/";
		new File(dir).mkdirs();
		for (String n : names) {
			new File(dir, n).createNewFile();
		}
		return dir;
	}

	/** Taps the custom frame, picks the browser's only row, which must be that name, and hands it back. */
	static void pick(Activity a, int frame, String name) {
		a.findViewById(frame).performClick();
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		DirectoryBrowser b = Robolectric.buildActivity(DirectoryBrowser.class, request.intent).setup().get();
		ListView list = b.getListView();
		// The browser must list exactly one row, the given name, so any other files made in the
		// folder must be filtered out.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(name, list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		// The browser's result code and intent are passed back to the calling screen, as on a real
		// return.
		shadowOf(a).receiveResult(request.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		Phone.settle();
	}

	/** The lines expected in su.log: strings and command lists, in turn. */
	public static List<String> lines(Object... parts) {
		List<String> l = new ArrayList<String>();
		for (Object p : parts) {
			// A String[] is a command list and is added line by line, while any other part is cast
			// to String. So lines("a", new String[] {"b", "c"}) gives [a, b, c].
			if (p instanceof String[]) {
				l.addAll(Arrays.asList((String[]) p));
			} else {
				l.add((String) p);
			}
		}
		return l;
	}

	/** The ticker of the latest notification. */
	public static String notified(Activity a) {
		List<Notification> all = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// The last notification in the list is the latest one; with none, get(-1) throws.
		return all.get(all.size() - 1).tickerText.toString();
	}

	@Test
	public void debloatOnDroidRazr() throws Exception {
		Activity a = open("DROID RAZR", R.id.button_bloat2, false);
		// Positive confirms the full debloat.
		press(a, R.id.maxdebloatframe, DialogInterface.BUTTON_POSITIVE);
		assertEquals(lines(Commands.MOUNT, CommandsRazr.RAZRDEBLOAT, Commands.UNMOUNT), Phone.su());
		assertEquals("Debloat Complete", notified(a));
	}

	/** Debloat, then rebloat, on each model's list: every app goes back to where it was taken from. */
	@Test
	public void rebloatReturnsWhatDebloatMoved() throws Exception {
		for (String model : new String[] {"DROID BIONIC", "DROID RAZR", "DROID4", "XT907"}) {
			// XT907 opens debloat from button_bloat, while the other models use button_bloat2.
			int button = model.equals("XT907") ? R.id.button_bloat : R.id.button_bloat2;
			// Each open resets the phone and clears su.log, so moves reads one run at a time.
			press(open(model, button, false), R.id.maxdebloatframe, DialogInterface.BUTTON_POSITIVE);
			Map<String, String> taken = moves(model);
			press(open(model, button, false), R.id.maxbloatframe, DialogInterface.BUTTON_POSITIVE);
			Map<String, String> back = moves(model);
			// Extra moves on rebloat are allowed, but each app that debloat took must come back to
			// the same file; a missing one gives null and fails.
			for (Map.Entry<String, String> e : taken.entrySet()) {
				assertEquals(model + ": " + e.getKey(), e.getValue(), back.get(e.getKey()));
			}
		}
	}

	/** su.log's moves: each copy in the bloat folder and the app folder's file, no copy for two files. */
	private static Map<String, String> moves(String model) {
		Map<String, String> m = new HashMap<String, String>();
		for (String line : Phone.su()) {
			String[] w = line.split(" ");
			// Only busybox mv lines count: words 2 and 3 are the source and target, and
			// File.getPath drops doubled and trailing slashes so that different spellings compare
			// equal.
			if (line.startsWith("busybox mv ")) {
				String from = new File(w[2]).getPath(), to = new File(w[3]).getPath();
				boolean out = to.startsWith("/sdcard/toolbox/bloat/");
				// The map is keyed by the copy in the bloat folder. Both mv /system/app/A.apk
				// /sdcard/toolbox/bloat/A.apk and its reverse map /sdcard/toolbox/bloat/A.apk to
				// /system/app/A.apk.
				String copy = out ? to : from, app = out ? from : to;
				String before = m.put(copy, app);
				// A copy may be moved more than once, but always for the same app file.
				assertTrue(model + ": " + copy, before == null || before.equals(app));
			}
		}
		return m;
	}

	@Test
	public void rebloatOnRazrM() throws Exception {
		Activity a = open("XT907", R.id.button_bloat, false);
		press(a, R.id.maxbloatframe, DialogInterface.BUTTON_POSITIVE);
		// Rebloat on XT907 adds CHMOD before unmounting.
		assertEquals(lines(Commands.MOUNT, Commands.ADDBLOAT, Commands.CHMOD, Commands.UNMOUNT), Phone.su());
		assertEquals("ReBloat Complete", notified(a));
	}

	@Test
	public void presetAnimation() throws Exception {
		Activity a = open("XT907", R.id.button_animations, false);
		press(a, R.id.frameanim1, 0);
		// A preset animation sends no mount lines, only its command and the animation CHMOD.
		assertEquals(lines(Commands.WHITETBHANIMATION, Animations.CHMOD), Phone.su());
		assertEquals("Boot Animation Change Complete", notified(a));
	}

	@Test
	public void customAnimation() throws Exception {
		Activity a = open("XT907", R.id.button_animations, false);
		String dir = files("custom_boot_animations", "boot.zip");
		pick(a, R.id.frameanim5, "boot.zip");
		// The custom zip's full path goes into the animation command.
		assertEquals(lines(Commands.getAnimationCommandString(dir + "boot.zip"), Animations.CHMOD), Phone.su());
	}

	@Test
	public void metersClockAnswersOnRazrM() throws Exception {
		Activity a = open("XT907", R.id.button_meters, false);
		// Positive and negative pick two meter variants. su.log is not cleared between the
		// presses, so both runs appear in turn, each ending in a hot reboot.
		press(a, R.id.framesui1, DialogInterface.BUTTON_POSITIVE);
		press(a, R.id.framesui1, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(lines(Commands.MOUNT, Commands.BATTERYSYSTEMUI, Systemui.CHMOD, Commands.UNMOUNT, Commands.HOTREBOOT,
				Commands.MOUNT, Commands.CBATTERYSYSTEMUI, Systemui.CHMOD, Commands.UNMOUNT, Commands.HOTREBOOT), Phone.su());
	}

	@Test
	public void metersOnePressOnRazrHd() throws Exception {
		Activity a = open("DROID RAZR HD", R.id.button_meters, false);
		press(a, R.id.framesui1, 0);
		// On DROID RAZR HD the same frame acts with no dialog and sends the BATTERYSYSTEMUI
		// variant.
		assertEquals(lines(Commands.MOUNT, Commands.BATTERYSYSTEMUI, Systemui.CHMOD, Commands.UNMOUNT, Commands.HOTREBOOT), Phone.su());
	}
}
