package com.dranozo.toolbox.logcat.util;

/*
A callback for a single value

Typical use is to call something asynchronous referencing a
callback and when an async finishes, the onCallback is called.
 */
public interface Callback<T> {
	/**
	 * Receives the one value produced when the asynchronous work finishes.
	 */
	public void onCallback(T t);
}
