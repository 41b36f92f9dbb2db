/*
 * Times work from construction and reports the elapsed milliseconds to a logger as debug output.
 */
package com.dranozo.toolbox.logcat.util;

public class StopWatch {

	private long startTime;
	private String name;

	public StopWatch(String name) {
		this.name = name;
		this.startTime = System.currentTimeMillis();
	}

	public void log(UtilLogger log) {
		// Each call measures from construction, so repeated calls report growing totals.
		log.d("%s took %d ms", name, System.currentTimeMillis() - startTime);
	}
}
