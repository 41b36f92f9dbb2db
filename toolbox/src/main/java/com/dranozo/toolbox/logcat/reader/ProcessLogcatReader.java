package com.dranozo.toolbox.logcat.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

/**
 * Reads the phone's log through one `logcat -v time` process, which runs until it is killed.
 */
public class ProcessLogcatReader implements LogcatReader {

	private Process process;
	private BufferedReader reader;

	public ProcessLogcatReader() throws IOException {
		process = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time" });
		reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
	}

	public String readLine() throws IOException {
		return reader.readLine();
	}

	public List<Process> getProcesses() {
		return Collections.singletonList(process);
	}

	/**
	 * True once every line that logcat has written so far is read.
	 */
	public boolean readyToRecord() {
		try {
			return !reader.ready();
		} catch (IOException e) {
			return true;
		}
	}

	public void killQuietly() {
		for (Process p : getProcesses()) {
			p.destroy();
		}
	}
}
