/*
 * Shows three storage names. The first pick starts a cancelable background job that sizes each
 * top-level entry of that storage recursively and sorts the entries by size, largest first. The
 * formatted rows are posted through a Handler made on the UI thread and replace the list. Because
 * picked is never reset, later taps, including taps on result rows, do nothing.
 */
package com.dranozo.toolbox.diskusage;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the storages; a picked one is replaced by its entries, largest first, each with the size
 * of everything under it in MB.
 */
public class SelectActivity extends ListActivity {
	/**
	 * Same order as the labels below; the tapped position indexes this array.
	 */
	private final File[] storages = { Environment.getRootDirectory(),
			Environment.getDataDirectory(), Environment.getExternalStorageDirectory() };
	private boolean picked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.listed_item,
				new String[] { "System", "Data", "External Storage" }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (picked) {
			return;
		}
		picked = true;
		final File folder = storages[position];
		final Handler h = new Handler();
		ThreadedProcess.executeCancelable(this, "Calculating sizes...", new ThreadProcessHelper() {
			public void perform() {
				File[] found = folder.listFiles();
				// listFiles gives null for a folder that cannot be read, so the result list is
				// empty.
				final File[] files = found == null ? new File[0] : found;
				final long[] sizes = new long[files.length];
				Integer[] order = new Integer[files.length];
				for (int i = 0; i < files.length; i++) {
					sizes[i] = size(files[i]);
					order[i] = i;
				}
				Arrays.sort(order, new Comparator<Integer>() {
					public int compare(Integer a, Integer b) {
						// Comparing b against a sorts largest first: sizes {5, 9} give order {1,
						// 0}.
						return Long.valueOf(sizes[b]).compareTo(sizes[a]);
					}
				});
				final String[] rows = new String[files.length];
				for (int i = 0; i < files.length; i++) {
					// 1048576 is 2^20 bytes per MB, so 3145728 bytes print as "3.00 MB". The
					// format uses the default locale, so the decimal mark may be a comma.
					rows[i] = String.format("%s  %.2f MB", files[order[i]].getName(), sizes[order[i]] / 1048576.0);
				}
				h.post(new Runnable() {
					public void run() {
						setListAdapter(new ArrayAdapter<String>(SelectActivity.this, R.layout.listed_item, rows));
					}
				});
			}
		});
	}

	/** Bytes of a file, or of everything under a folder; an unreadable folder counts as empty. */
	private static long size(File f) {
		if (!f.isDirectory()) {
			return f.length();
		}
		long sum = 0;
		// Null for an unreadable folder; the loop is skipped and the folder counts as 0 bytes.
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				sum += size(child);
			}
		}
		return sum;
	}
}
