/*
 * Writes a two-line log file into Phone.DEVICE and opens the log viewer from the Tools tab. It
 * checks that the viewer lists one row per line, in file order, and that it logs under its own
 * tag.
 */
package com.dranozo.toolbox.logcat;

import static org.junit.Assert.*;

import android.widget.ListAdapter;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogcatActivityTest {

	@Test
	public void listsThePhonesLog() throws Exception {
		Phone.reset("XT907", "motorola");
		String log = "01-02 03:04:05.678 I/ActivityManager(  512): Start proc\n"
				+ "01-02 03:04:05.901 W/Toolbox( 1024): low battery\n";
		Files.write(new File(Phone.DEVICE, "logcat.txt").toPath(), log.getBytes());
		LogcatActivity logcat = Robolectric.buildActivity(LogcatActivity.class,
				Phone.fromTab("Tools", R.id.button_logcat)).setup().get();
		Phone.settle();
		ListAdapter lines = logcat.getListAdapter();
		assertEquals(2, lines.getCount());
		// Index 1 is the second line written, without its trailing newline.
		assertEquals("01-02 03:04:05.901 W/Toolbox( 1024): low battery", lines.getItem(1));
		// ShadowLog captures android.util.Log calls, so the activity must have logged at least
		// once under the LogcatActivity tag.
		assertFalse(ShadowLog.getLogsForTag("LogcatActivity").isEmpty());
	}
}
