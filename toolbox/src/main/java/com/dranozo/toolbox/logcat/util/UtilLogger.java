package com.dranozo.toolbox.logcat.util;

import android.util.Log;

/**
 * Writes to android.util.Log under the tag of the class it logs for.
 */
public class UtilLogger {

	private String tag;

	public UtilLogger(Class<?> clazz) {
		tag = clazz.getSimpleName();
	}

	public void d(String format, Object... args) {
		Log.d(tag, String.format(format, args));
	}
}
