/*
 * Checks that the reboot screen, built directly through Robolectric on an XT907 profile, sends
 * Commands.RECOVERY as its only root command when frame3 is pressed.
 */
package com.dranozo.toolbox.activities;

import static org.junit.Assert.*;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The reboot screen (nothing in the program starts it: started directly). */
@RunWith(RobolectricTestRunner.class)
public class RebootTest {

	@Test
	public void frameSendsItsCommand() {
		Phone.reset("XT907", "motorola");
		Reboot r = Robolectric.buildActivity(Reboot.class).setup().get();
		ModificationsTest.press(r, R.id.frame3, 0);
		// Because the lists must be equal, no other root command may be recorded alongside
		// RECOVERY.
		assertEquals(Arrays.asList(Commands.RECOVERY), Phone.su());
	}
}
