package com.dranozo.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in phone that the tests play: its model, its root shell's log ($TOOLBOX_DEVICE/su.log)
 * and root denial, and a wait for the work that ThreadedProcess runs off the UI thread.
 */
public final class Phone {

	public static final File DEVICE = new File(System.getenv("TOOLBOX_DEVICE"));

	/** A new phone of this model and maker: su.log emptied, root granted. */
	public static void reset(String model, String manufacturer) {
		ShadowBuild.setModel(model);
		ShadowBuild.setManufacturer(manufacturer);
		ShadowBuild.setRadioVersion("M8960A-1.0");
		DEVICE.mkdirs();
		new File(DEVICE, "su.log").delete();
		denyRoot(false);
	}

	public static void denyRoot(boolean denied) {
		try {
			File f = new File(DEVICE, "denied");
			if (denied) {
				f.createNewFile();
			} else {
				f.delete();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The lines sent to su so far, trimmed. */
	public static List<String> su() {
		List<String> lines = new ArrayList<String>();
		try {
			File log = new File(DEVICE, "su.log");
			if (log.exists()) {
				for (String line : Files.readAllLines(log.toPath())) {
					lines.add(line.trim());
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return lines;
	}

	/** Starts the main screen past its first-run disclaimer (accepted before). */
	public static RazrToolbox home() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("firstRun", false).commit();
		return Robolectric.buildActivity(RazrToolbox.class).setup().get();
	}

	/** Starts the main screen and taps the tab titled so. */
	public static RazrToolbox tab(String tab) {
		RazrToolbox home = home();
		ViewGroup header = (ViewGroup) home.findViewById(R.id.pager_header);
		for (int i = 0; i < header.getChildCount(); i++) {
			if (((android.widget.TextView) header.getChildAt(i)).getText().equals(tab)) {
				header.getChildAt(i).performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Taps the tab titled so on the main screen, then its button; gives the screen it starts. */
	public static Intent fromTab(String tab, int button) {
		RazrToolbox home = tab(tab);
		home.findViewById(button).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/** Runs the UI thread until the latest progress dialog has closed (10 s at most). */
	public static void settle() {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog d = ShadowDialog.getLatestDialog();
			if (!(d instanceof ProgressDialog) || !d.isShowing()) {
				break;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
