/*
 * Shows a progress dialog, runs a helper's perform() on a new thread, then posts the dialog's
 * cancel back to the caller's thread once perform returns.
 */
package com.dranozo.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ThreadedProcess {

	public static void execute(Context c, final ThreadProcessHelper helper) {
		final ProgressDialog pD = new ProgressDialog(c);
		// The Handler binds to the calling thread's Looper, so execute must be called from a
		// Looper thread such as the main thread, where the cancel later runs.
		final Handler h = new Handler();
		pD.setCancelable(false);
		pD.setTitle(c.getString(R.string.dialog_notice));
		pD.show();
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				helper.perform();
				h.post(new Runnable() {
					public void run() {
						pD.cancel();
					}
				});
			}
		});
		t.start();
	}

	public static void executeCancelable(Context c, String txt,
			final ThreadProcessHelper helper) {
		final ProgressDialog pD = new ProgressDialog(c);
		final Handler h = new Handler();
		// Unlike execute, the user may dismiss this dialog; that does not stop the worker, which
		// still runs perform to its end.
		pD.setCancelable(true);
		pD.setTitle(txt);
		pD.show();
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				helper.perform();
				h.post(new Runnable() {
					public void run() {
						pD.cancel();
					}
				});
			}
		});
		t.start();
	}

}
