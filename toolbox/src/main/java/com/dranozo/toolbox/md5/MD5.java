package com.dranozo.toolbox.md5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.DirectoryBrowser;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Shows the MD5 sum of a file picked from external storage through DirectoryBrowser.
 */
public class MD5 extends Activity {

	private static final int OPT_FILE = 0;
	private final String DIRPATH = Environment.getExternalStorageDirectory().getPath();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md5);
	}

	public void chooseFile(View v) {
		Intent mI = new Intent(this, DirectoryBrowser.class);
		mI.putExtra(DirectoryBrowser.PATHKEY, DIRPATH);
		startActivityForResult(mI, OPT_FILE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		final File file = new File(DIRPATH, data.getStringExtra(DirectoryBrowser.SELECTED));
		// Created on the UI thread, so the result posted from the worker is shown there.
		final Handler aHandler = new Handler();
		final MD5 md5 = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {
			public void perform() {
				final String sum = sum(file);
				aHandler.post(new Runnable() {
					public void run() {
						if (sum == null)
							Common.errorToast(md5);
						else
							((TextView) md5.findViewById(R.id.md5_result)).setText(file.getName() + "\n" + sum);
					}
				});
			}
		});
	}

	// The sum as 32 hex digits, or null when the file cannot be read (a folder cannot be opened).
	private static String sum(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					digest.update(buffer, 0, n);
			} finally {
				in.close();
			}
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (Exception e) {
			return null;
		}
	}
}
