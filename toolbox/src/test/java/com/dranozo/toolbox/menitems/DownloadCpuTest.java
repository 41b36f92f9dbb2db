/*
 * Checks that, with activity checking turned on, the Advanced tab's CPU control button targets
 * DownloadCpu. It also checks that pressing yes in that screen's dialog runs Commands.GETCPU as
 * root.
 */
package com.dranozo.toolbox.menitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadCpuTest {

	@Test
	public void withoutTheCpuAppYesInstallsIt() {
		Phone.reset("XT907", "motorola");
		// A phone without the CPU app: unresolved activities throw ActivityNotFoundException.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent intent = Phone.fromTab("Advanced", R.id.button_cpucontrol);
		assertEquals(DownloadCpu.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(DownloadCpu.class, intent).setup();
		// The positive button belongs to the latest dialog, the one DownloadCpu showed during
		// setup.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.settle();
		// containsAll allows other root commands around these and ignores their order.
		assertTrue(Phone.su().containsAll(Arrays.asList(Commands.GETCPU)));
	}
}
