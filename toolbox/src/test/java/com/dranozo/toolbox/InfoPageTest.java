/*
 * Checks what the Information tab shows for a played phone: the device name, build, Android
 * release, radio, battery percent, system and external storage with their bars, and the root line
 * that the advanced switch reveals. Each test starts from Phone.reset and registers the Build
 * values, battery broadcast and StatFs figures it needs. It then opens the tab through Phone.tab
 * and reads views by id. The last test calls InfoPage.getExternalStorageSize directly, without
 * opening the tab.
 */
package com.dranozo.toolbox;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

/** The Information tab, and the external mount that its size and free space share. */
@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {

	/** StatFs blocks in one MB. */
	private static final int MB = 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;

	private static String text(RazrToolbox home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private static int bar(RazrToolbox home, int id) {
		return ((ProgressBar) home.findViewById(id)).getProgress();
	}

	@Test
	public void showsThePhoneItPlays() {
		Phone.reset("XT907", "motorola");
		ShadowBuild.setId("9.8.1Q-62");
		ShadowBuild.setVersionRelease("4.1.2");
		// The tab reads the sticky battery broadcast: level 45 of scale 50 is 45 * 100 / 50 = 90,
		// the 90% asserted below.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		// The counts are total, free and available blocks of one MB each. The root directory gets
		// 1200 MB with 900 available, so 300 MB are used and the bar shows 300 / 1200 = 25. The
		// text's free figure matches the available count, since free blocks are 0.
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 1200 * MB, 0, 900 * MB);
		// The external figures come from /mnt/external1: 8000 MB with 2000 available gives 6000 /
		// 8000 = 75 on the bar.
		ShadowStatFs.registerStats("/mnt/external1", 8000 * MB, 0, 2000 * MB);
		RazrToolbox home = Phone.tab("Information");
		assertEquals("Device: DROID RAZR M", text(home, R.id.deviceView));
		assertEquals("Build Version: 9.8.1Q-62", text(home, R.id.versionView));
		assertEquals("Android: 4.1.2", text(home, R.id.androidView));
		assertEquals("Battery: 90%", text(home, R.id.batteryView));
		assertEquals("1200MB (900MB free)", text(home, R.id.systemStorageView));
		assertEquals(25, bar(home, R.id.systemStorageProgressBar));
		assertEquals("8000MB (2000MB free)", text(home, R.id.ExternalStorageView));
		assertEquals(75, bar(home, R.id.ExternalStorageProgressBar));

		Switch advanced = (Switch) home.findViewById(R.id.togglebutton);
		View root = home.findViewById(R.id.rootView);
		// The root line and the kernel line start hidden and follow the switch both ways.
		assertEquals(View.GONE, root.getVisibility());
		advanced.setChecked(true);
		assertEquals(View.VISIBLE, root.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.kernelView).getVisibility());
		assertEquals(home.getString(R.string.information_tab_RootAccess) + " " + home.getString(R.string.yes),
				text(home, R.id.rootView));
		advanced.setChecked(false);
		assertEquals(View.GONE, root.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.kernelView).getVisibility());
	}

	@Test
	public void noRadioShowsNone() {
		Phone.reset("XT907", "motorola");
		// With no radio version reported, the line reads None.
		ShadowBuild.setRadioVersion(null);
		assertEquals("Radio: None", text(Phone.tab("Information"), R.id.radioView));
	}

	@Test
	public void rootDeniedIsNotGranted() {
		Phone.reset("XT907", "motorola");
		// This is set after reset, which grants root, so the tab's root check sees the denial.
		Phone.denyRoot(true);
		RazrToolbox home = Phone.tab("Information");
		assertEquals(home.getString(R.string.information_tab_RootAccess) + " Access not granted",
				text(home, R.id.rootView));
	}

	@Test
	public void externalSizeOnXt925IsExternal1s() {
		Phone.reset("XT925", "motorola");
		ShadowStatFs.registerStats("/mnt/external1", 2048 * MB, 0, 512 * MB);
		// A different size is registered on the path Environment gives, so the test tells which
		// mount the size is read from; on XT925 it is /mnt/external1's 2048 MB.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096 * MB, 0, 0);
		// 2048L keeps the product in long: 2048 * 1024 * 1024 is 2^31, one past the int maximum.
		assertEquals(2048L * 1024 * 1024, InfoPage.getExternalStorageSize());
	}
}
