/*
 * Stand-in for the RootTools library, which no registry serves: a small working replacement with
 * only the members the toolbox calls. Root is the `su` found on PATH (on this machine the phone's
 * stand-in in stubs/bin), BusyBox the `busybox` found on PATH.
 */
package com.stericson.RootTools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootTools {

	/** True when an executable su is on PATH. */
	public static boolean isRootAvailable() {
		return onPath("su");
	}

	/** True when a root shell opens and exits with status 0. */
	public static boolean isAccessGiven() {
		try {
			Process su = new ProcessBuilder("su").start();
			su.getOutputStream().close();
			return su.waitFor() == 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isBusyboxAvailable() {
		return onPath("busybox");
	}

	/** The version that busybox names in its own first line ("BusyBox v1.35.0 ..."), or "". */
	public static String getBusyBoxVersion() {
		try {
			Process p = new ProcessBuilder("busybox").redirectErrorStream(true).start();
			String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
			p.waitFor();
			if (line != null && line.startsWith("BusyBox v")) {
				return line.substring("BusyBox v".length()).split(" ")[0];
			}
		} catch (Exception e) {
		}
		return "";
	}

	/** Opens BusyBox's page in the market. */
	public static void offerBusyBox(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=stericson.busybox")));
	}

	/** Remounts the mount that holds path with mode "rw" or "ro" in a root shell. */
	public static boolean remount(String path, String mode) {
		CommandCapture command = new CommandCapture(0, "mount -o remount," + mode + " " + path);
		try {
			getShell(true).add(command).waitForFinish();
		} catch (Exception e) {
			return false;
		}
		return command.exitCode() == 0;
	}

	/** A shell over su (root) or sh. */
	public static Shell getShell(boolean root) {
		return new Shell(root ? "su" : "sh");
	}

	private static boolean onPath(String name) {
		String path = System.getenv("PATH");
		if (path == null) {
			return false;
		}
		for (String dir : path.split(File.pathSeparator)) {
			if (new File(dir, name).canExecute()) {
				return true;
			}
		}
		return false;
	}
}
