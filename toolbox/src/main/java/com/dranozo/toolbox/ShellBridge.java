package com.dranozo.toolbox;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class ShellBridge {

	private static final String TAG = "ShellBridge";

	public static boolean execute(String commandline) {
		return execCommandLine(commandline);
	}

	/**
	 * Each command gets a trailing newline so su runs them in turn within one process. An empty
	 * array sends empty input.
	 */
	public static boolean executeMultiple(String[] commandlines) {
		String combinedCommand = "";
		for (String cmd : commandlines)
			combinedCommand += cmd + " \n";
		return execCommandLine(combinedCommand);
	}

	private static boolean execCommandLine(String commandline) {
		Process proc = null;
		OutputStreamWriter osw = null;

		try {
			// su's error output joins its standard output, which is read to the end below.
			proc = new ProcessBuilder("su").redirectErrorStream(true).start();
			osw = new OutputStreamWriter(proc.getOutputStream());
			osw.write(commandline);
			osw.flush();
			// Closing stdin ends su's input, so it can exit and waitFor below can return.
			osw.close();
			// Reading what su prints keeps its pipe from filling, which would block it for good.
			InputStream out = proc.getInputStream();
			byte[] buffer = new byte[4096];
			while (out.read(buffer) != -1) {
			}
			out.close();
		} catch (IOException ex) {
			Log.e(TAG, "Command resulted in an IO Exception: " + commandline);
		} finally {
			if (osw != null) {
				try {
					osw.close();
				} catch (IOException e) {
				}
			}
		}

		// su could not be started
		if (proc == null)
			return false;

		try {
			proc.waitFor();
		} catch (InterruptedException e) {
		}
		// Only exit status 0 counts as success. Any other status is logged along with the full
		// command text.
		if (proc.exitValue() != 0) {
			Log.e(TAG, "Command returned error: " + commandline
					+ "\n  Exit code: " + proc.exitValue());
			return false;
		}
		return true;
	}
}
