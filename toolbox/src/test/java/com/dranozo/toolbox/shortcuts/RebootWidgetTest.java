/*
 * Checks that the Utilities tab's reboot button opens RebootWidget, whose choice dialog sends
 * reboot recovery as the single root command when its fourth item is tapped.
 */
package com.dranozo.toolbox.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RebootWidgetTest {

	@Test
	public void recoveryFromUtilitiesTabRebootsToRecovery() {
		Phone.reset("XT907", "motorola");
		Intent intent = Phone.fromTab("Utilities", R.id.button_reboot);
		Robolectric.buildActivity(RebootWidget.class, intent).setup();
		// Index 3 is the fourth entry of the dialog's list, the one that maps to recovery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Phone.settle();
		assertEquals(Arrays.asList("reboot recovery"), Phone.su());
	}
}
