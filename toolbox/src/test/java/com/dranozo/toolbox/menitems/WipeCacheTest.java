/*
 * Opens the wipe-cache confirmation from the Utilities tab before each test, then answers its
 * dialog. Yes remounts /cache writable, removes three dalvik cache folders and reboots, in that
 * order; no sends nothing; both close the screen. With root denied, yes ends in the failure toast.
 */
package com.dranozo.toolbox.menitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WipeCacheTest {

	private WipeCache wipe;

	@Before
	public void fromUtilitiesTab() {
		Phone.reset("XT907", "motorola");
		wipe = Robolectric.buildActivity(WipeCache.class,
				Phone.fromTab("Utilities", R.id.button_wipedavlikcache)).setup().get();
	}

	/**
	 * Clicks the given button of the latest dialog, then calls Phone.settle before any assertion
	 * reads the outcome.
	 */
	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		Phone.settle();
	}

	@Test
	public void yesWipesTheCachesAndReboots() {
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("mount -o remount,rw /cache", "rm -r /data/dalvik-cache/*",
				"rm -r /cache/dalvik-cache/*", "rm -r /cache/dc/*", "reboot"), Phone.su());
		assertTrue(wipe.isFinishing());
	}

	@Test
	public void noSendsNothingAndCloses() {
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, Phone.su().size());
		assertTrue(wipe.isFinishing());
	}

	@Test
	public void deniedRootShowsTheFailure() {
		// Denial is set after the activity is built but before answering, so it applies to the
		// commands that yes sends.
		Phone.denyRoot(true);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(wipe.getString(R.string.failure), ShadowToast.getTextOfLatestToast());
	}
}
