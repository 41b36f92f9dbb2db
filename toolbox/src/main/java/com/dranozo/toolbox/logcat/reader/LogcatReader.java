/*
 * Declares a source that yields text one line at a time, lists its processes, reports readiness
 * and can be stopped.
 */
package com.dranozo.toolbox.logcat.reader;

import java.io.IOException;
import java.util.List;

public interface LogcatReader {
   String readLine() throws IOException;

   List<Process> getProcesses();

   boolean readyToRecord();

   void killQuietly();
}
