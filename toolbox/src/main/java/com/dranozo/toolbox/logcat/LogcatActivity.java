package com.dranozo.toolbox.logcat;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;
import com.dranozo.toolbox.logcat.reader.LogcatReader;
import com.dranozo.toolbox.logcat.reader.ProcessLogcatReader;
import com.dranozo.toolbox.logcat.util.StopWatch;
import com.dranozo.toolbox.logcat.util.UtilLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's log lines as logcat writes them, until the screen closes.
 */
public class LogcatActivity extends ListActivity {

	private static UtilLogger log = new UtilLogger(LogcatActivity.class);

	private ArrayAdapter<String> adapter;
	private LogcatReader reader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ArrayAdapter<String>(this, R.layout.listed_item);
		setListAdapter(adapter);
		try {
			reader = new ProcessLogcatReader();
		} catch (IOException e) {
			Common.errorToast(this);
			return;
		}
		// logcat goes on writing: the dialog can be dismissed while the list fills
		ThreadedProcess.executeCancelable(this, "Reading the log", new ThreadProcessHelper() {
			public void perform() {
				StopWatch stopWatch = new StopWatch("first load");
				List<String> lines = new ArrayList<String>();
				try {
					for (String line; (line = reader.readLine()) != null;) {
						lines.add(line);
						if (reader.readyToRecord()) {
							show(lines);
							lines = new ArrayList<String>();
							if (stopWatch != null) {
								stopWatch.log(log);
								stopWatch = null;
							}
						}
					}
				} catch (IOException e) {
					// killed when the screen closed
				}
				show(lines);
			}
		});
	}

	/** Hands lines read on the background thread to the list on the UI thread. */
	private void show(final List<String> lines) {
		runOnUiThread(new Runnable() {
			public void run() {
				adapter.addAll(lines);
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (reader != null) {
			reader.killQuietly();
		}
		super.onDestroy();
	}
}
