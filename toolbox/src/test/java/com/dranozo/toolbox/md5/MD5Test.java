/*
 * Drives the MD5 screen through the directory browser. The helper starts MD5, presses choose and
 * builds the browser from the intent MD5 started. It then taps the first entry and feeds the
 * browser's result code and intent back into MD5. With a single file holding abc, the result view
 * shows the name and its sum; with a single folder, the error toast appears.
 */
package com.dranozo.toolbox.md5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import com.dranozo.toolbox.DirectoryBrowser;
import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MD5Test {

	/** Starts MD5 from its tab and picks the only entry of external storage in DirectoryBrowser. */
	private MD5 pickOnlyEntry() {
		Phone.reset("XT907", "motorola");
		MD5 md5 = Robolectric.buildActivity(MD5.class,
				Phone.fromTab("Utilities", R.id.button_md5)).setup().get();
		md5.findViewById(R.id.md5_choose).performClick();
		// Peeking leaves the intent queued, so getNextStartedActivity can still take it below when
		// the result is delivered.
		DirectoryBrowser browser = Robolectric.buildActivity(DirectoryBrowser.class,
				shadowOf(md5).peekNextStartedActivity()).setup().get();
		browser.onListItemClick(null, null, 0, 0);
		shadowOf(md5).receiveResult(shadowOf(md5).getNextStartedActivity(),
				shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
		Phone.settle();
		return md5;
	}

	@Test
	public void showsTheSumOfThePickedFile() throws Exception {
		Files.write(new File(Environment.getExternalStorageDirectory(), "a.txt").toPath(),
				"abc".getBytes("US-ASCII"));
		TextView result = (TextView) pickOnlyEntry().findViewById(R.id.md5_result);
		// 900150983cd24fb0d6963f7d28e17f72 is the standard MD5 of the three ASCII bytes abc.
		assertEquals("a.txt\n900150983cd24fb0d6963f7d28e17f72", result.getText().toString());
	}

	@Test
	public void aFolderGivesTheErrorToast() {
		new File(Environment.getExternalStorageDirectory(), "folder").mkdirs();
		MD5 md5 = pickOnlyEntry();
		assertEquals(md5.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
	}
}
