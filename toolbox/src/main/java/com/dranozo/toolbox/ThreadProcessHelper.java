/*
 * Callback holding the work ThreadedProcess runs on a background thread.
 */
package com.dranozo.toolbox;

public interface ThreadProcessHelper {
	abstract void perform();
}
