/*
 * Checks the download picker on an XT907: each of the three list rows records its cleanup, fetch,
 * optional unmount and finish lists in that order. The logo and meter rows also post a matching
 * notification. On a DROID RAZR, the meter row only toasts and sends nothing.
 */
package com.dranozo.toolbox.menitems;

import static com.dranozo.toolbox.Commands.*;
import static com.dranozo.toolbox.activities.ModificationsTest.lines;
import static com.dranozo.toolbox.activities.ModificationsTest.notified;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.dranozo.toolbox.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Re-downloading logos, animations and meters. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	/** Starts Downloads on this model, taps that row of its list and waits for the work. */
	private static Downloads row(String model, int item) {
		Phone.reset(model, "motorola");
		Downloads d = Robolectric.buildActivity(Downloads.class).setup().get();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Phone.settle();
		return d;
	}

	@Test
	public void eachRowSendsItsList() {
		Downloads d = row("XT907", 0);
		assertEquals(lines(CLEANUPLOGO, GETLOGOS, UNMOUNT, DONELOGO), Phone.su());
		assertEquals("Boot Logo Download Complete", notified(d));
		assertTrue(d.isFinishing());
		// Each row starts from Phone.reset, and exact equality shows su() then holds only that
		// row's commands.
		row("XT907", 1);
		assertEquals(lines(CLEANUPANIM, GETANIMATIONS, DONEANIM), Phone.su());
		d = row("XT907", 2);
		assertEquals(lines(CLEANUPSYSTEMUI, GETSYSTEMUI, UNMOUNT, DONESYS), Phone.su());
		assertEquals("Meter Download Complete", notified(d));
	}

	@Test
	public void metersElsewhereNotSupported() {
		Downloads d = row("DROID RAZR", 2);
		assertEquals("Your device is not supported)", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isFinishing());
		// An empty list shows that no root command is sent for an unsupported model.
		assertEquals(Collections.emptyList(), Phone.su());
	}
}
