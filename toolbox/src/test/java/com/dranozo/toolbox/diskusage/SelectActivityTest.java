/*
 * Fills external storage with files of set sizes, opens disk usage from the Advanced tab and picks
 * the third list entry. It then checks that the rows name each top-level entry with its size in
 * MB, largest first.
 */
package com.dranozo.toolbox.diskusage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

	/**
	 * Creates a file of exactly that many bytes by setting its length, creating parent folders
	 * first.
	 */
	private static void make(File file, long bytes) throws Exception {
		file.getParentFile().mkdirs();
		RandomAccessFile f = new RandomAccessFile(file, "rw");
		f.setLength(bytes);
		f.close();
	}

	@Test
	public void externalStorageEntriesLargestFirst() throws Exception {
		Phone.reset("XT907", "motorola");
		File sd = Environment.getExternalStorageDirectory();
		make(new File(sd, "small.bin"), 1048576);
		make(new File(sd, "media/a/one.bin"), 1048576);
		make(new File(sd, "media/b/two.bin"), 2097152);
		new File(sd, "empty").mkdirs();
		Intent intent = Phone.fromTab("Advanced", R.id.button_diskusage);
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
		select.getListView().performItemClick(null, 2, 2);
		Phone.settle();
		ListAdapter rows = select.getListAdapter();
		assertEquals(3, rows.getCount());
		// media totals its two nested files, 1 MB plus 2 MB, so it sorts above small.bin, and the
		// empty folder shows 0.00 MB.
		assertEquals("media  3.00 MB", rows.getItem(0));
		assertEquals("small.bin  1.00 MB", rows.getItem(1));
		assertEquals("empty  0.00 MB", rows.getItem(2));
	}
}
