/*
 * Checks that the Advanced tab's phone-info button targets RadioNetwork, which starts the system
 * RadioInfo settings screen and finishes. Once unresolved activities throw, a second launch shows
 * an unsupported-feature toast instead.
 */
package com.dranozo.toolbox.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RadioNetworkTest {

	@Test
	public void phoneInfoOpensRadioInfoElseToasts() {
		Phone.reset("XT907", "motorola");
		Intent intent = Phone.fromTab("Advanced", R.id.button_phoneinfo);
		assertEquals(RadioNetwork.class.getName(), intent.getComponent().getClassName());
		RadioNetwork radio = Robolectric.buildActivity(RadioNetwork.class, intent).setup().get();
		assertEquals("com.android.settings.RadioInfo",
				shadowOf(radio).getNextStartedActivity().getComponent().getClassName());
		assertTrue(radio.isFinishing());
		// Robolectric has no RadioInfo activity to resolve, so turning on activity checking makes
		// the second start fail.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Robolectric.buildActivity(RadioNetwork.class, intent).setup();
		assertEquals("Your Device does not support this feature.", ShadowToast.getTextOfLatestToast());
	}
}
