package com.dranozo.toolbox.logcat.util;

/**
 * Pairs a name with a start time, reported through a UtilLogger.
 */
public class StopWatch {

	private long startTime;
	private String name;

	public StopWatch(String name) {
	}

	public void log(UtilLogger log) {
	}
}
