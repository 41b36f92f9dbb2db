/*
 * Lets the user change the boot logo and downloads the logo files the first time. While the
 * "firstRunLogos" preference is true, a confirmation dialog is shown; accepting clears the flag
 * and starts the download, and a failed download sets it back to true. Each shell job runs through
 * ThreadedProcess with a ThreadProcessHelper. A failure reaches the user as a long toast posted
 * through a Handler. Success posts an auto-cancelling notification whose tap reopens this
 * activity. Every resume checks for busybox, then either offers to install it or closes the
 * screen.
 */
package com.dranozo.toolbox.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.stericson.RootTools.RootTools;
import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.CommandsRazr;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ConfirmationDialog;
import com.dranozo.toolbox.ConfirmationDialogHelper;
import com.dranozo.toolbox.DirectoryBrowser;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class LogosR extends Activity {
	/**
	 * Request code for the directory browser; onActivityResult matches it to send the result to
	 * doCustomLogo.
	 */
	private static final int OPT_CUSTOM = 0;
	/**
	 * Built when the instance is created and ends in "/", so appending the chosen name gives a
	 * full path, e.g. "a.img" becomes ".../toolbox/custom_boot_logos/a.img".
	 */
	private final String DIRPATH = Environment.getExternalStorageDirectory() + "/toolbox/custom_boot_logos/";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// The prompt appears only while the preference flag is true, and a missing flag counts as
		// true.
		doFirstTimeWarning();
	}

	@Override
	public void onResume() {
		// The check runs on every resume, so after the user returns from the busybox offer it runs
		// again and prompts again if busybox is still missing.
		if (!RootTools.isBusyboxAvailable()) {
			final Activity a = this;
			// prompt to install busybox if it isnt installed
			DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// call method in roottools to offer busybox installation
							RootTools.offerBusyBox(a);
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							// close the activity
							a.finish();
							break;
					}
				}
			};
			AlertDialog.Builder aB = new AlertDialog.Builder(this);
			aB.setMessage("You need to install busybox (free) from the market, do you wish to install now?").setPositiveButton("Yes", mDialogListener).setNegativeButton("No",
					mDialogListener).show();
		}
		super.onResume();
	}

	/**
	 * Dispatches on the id of the clicked view, and ids not listed do nothing. The first three
	 * frames start a shell job at once, with no confirmation. The fourth opens DirectoryBrowser,
	 * filtered to "img" files in DIRPATH, and its choice comes back through onActivityResult.
	 */
	public void Logo(View v) {
		Intent mI;
		switch (v.getId()) {
		case R.id.frame1:
			doNewLogo(CommandsRazr.WHITETBHLOGO);
			break;
		case R.id.frame2:
			doNewLogo(CommandsRazr.BLACKTBHLOGO);
			break;
		case R.id.frame3:
			doNewLogo(CommandsRazr.STOCKLOGO);
			break;
		case R.id.frame4:
			mI = new Intent(this, DirectoryBrowser.class);
			mI.putExtra("fileext", "img");
			mI.putExtra("dirpath", this.DIRPATH);
			this.startActivityForResult(mI, OPT_CUSTOM);
			break;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled browser leaves everything unchanged and the
		// intent is never read.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case OPT_CUSTOM:
				doCustomLogo(data);
				break;
			}
		}
	}

	private void doCustomLogo(Intent data) {
		// The Handler is created on the calling thread, here the UI thread of a result callback,
		// so toasts posted through it show on that thread.
		final Handler aHandler = new Handler();
		// The browser returns only a file name, which is resolved against the same DIRPATH that
		// was passed to the browser.
		final String fName = data.getStringExtra("selected");
		final String fPath = this.DIRPATH + fName;
		final Activity activity = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {
			public void postToastToThread(final String txt) {
				aHandler.post(new Runnable() {
					@Override
					public void run() {
						showToast(txt);
					}
				});
			}

			@Override
			public void perform() {
				String command = CommandsRazr.getLogoCommandString(fPath);
				// On failure only a toast appears; on success only the notification appears.
				if (ShellBridge.execute(command) == false) {
					postToastToThread(activity.getString(R.string.failure));
				} else {
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

					// Set the icon, scrolling text and timestamp
					int icon = R.drawable.icon;
					CharSequence tickerText = "Logo Change Complete";
					long when = System.currentTimeMillis();

					Notification notification = new Notification(icon, tickerText, when);
					// FLAG_AUTO_CANCEL removes the notification once the user taps it.
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					Context context = getApplicationContext();
					CharSequence contentTitle = "Toolbox";
					CharSequence contentText = "Logo Change Complete";
					Intent notificationIntent = new Intent(getBaseContext(), LogosR.class);
					PendingIntent contentIntent = PendingIntent.getActivity(LogosR.this, 0, notificationIntent, 0);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

					// All three notify calls in this class use id 1, so a newer notification
					// replaces one that is still showing.
					mNotificationManager.notify(1, notification);
				}

			}
		});
	}

	private void doFirstTimeWarning() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The default of true makes a fresh install show the prompt.
		if (prefs.getBoolean("firstRunLogos", true)) {
			final Activity activity = this;
			ConfirmationDialog.showConfirmationDialog(this, getString(R.string.confirm_download_logos), new ConfirmationDialogHelper() {

				@Override
				public void performNegativeAction() {
					// Declining leaves the flag true, so the prompt appears again on the next
					// visit.
					activity.finish();
				}

				@Override
				public void performPositiveAction() {
					SharedPreferences.Editor spEdit = prefs.edit();
					// The flag is cleared before the download starts; doDownloadall sets it back
					// only if the commands fail.
					spEdit.putBoolean("firstRunLogos", false);
					spEdit.commit();
					doDownloadall(Commands.GETLOGOS);
				}
			});
		}
	}

	/**
	 * Passes the whole command array to ShellBridge.executeMultiple. A false result resets the
	 * first-run flag; success posts a notification and creates a marker directory.
	 */
	private void doDownloadall(final String[] command) {
		final Handler aHandler = new Handler();
		final Activity activity = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {
			public void postToastToThread(final String txt) {
				aHandler.post(new Runnable() {
					@Override
					public void run() {
						showToast(txt);
					}
				});
			}

			@Override
			public void perform() {
				if (ShellBridge.executeMultiple(command) == false) {
					postToastToThread(activity.getString(R.string.failure));
					// offer the download again next time
					PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("firstRunLogos", true).commit();
				} else {
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

					// Set the icon, scrolling text and timestamp
					int icon = R.drawable.icon;
					CharSequence tickerText = "Boot Logo Download Complete";
					long when = System.currentTimeMillis();

					Notification notification = new Notification(icon, tickerText, when);
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					Context context = getApplicationContext();
					CharSequence contentTitle = "Toolbox";
					CharSequence contentText = "Boot Logo Download Complete";
					Intent notificationIntent = new Intent(getBaseContext(), LogosR.class);
					PendingIntent contentIntent = PendingIntent.getActivity(LogosR.this, 0, notificationIntent, 0);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

					mNotificationManager.notify(1, notification);
					// Runs after the notification, and the test creates the "done" directory only
					// if it is missing; the result is ignored.
					ShellBridge.execute("[ -d /sdcard/toolbox/logos/done ] || mkdir -p /sdcard/toolbox/logos/done");
				}

			}
		});
	}

	/**
	 * Takes a single shell string, one of the CommandsRazr logo constants, and reports failure
	 * with the logo_error string rather than the generic failure string.
	 */
	private void doNewLogo(final String command) {
		final Handler aHandler = new Handler();
		final Activity activity = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {
			public void postToastToThread(final String txt) {
				aHandler.post(new Runnable() {
					@Override
					public void run() {
						showToast(txt);
					}
				});
			}

			@Override
			public void perform() {
				if (ShellBridge.execute(command) == false) {
					postToastToThread(activity.getString(R.string.logo_error));
				} else {
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

					// Set the icon, scrolling text and timestamp
					int icon = R.drawable.icon;
					CharSequence tickerText = "Boot Logo Change Complete";
					long when = System.currentTimeMillis();

					Notification notification = new Notification(icon, tickerText, when);
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					Context context = getApplicationContext();
					CharSequence contentTitle = "Toolbox";
					CharSequence contentText = "Boot Logo Change Complete";
					Intent notificationIntent = new Intent(getBaseContext(), LogosR.class);
					PendingIntent contentIntent = PendingIntent.getActivity(LogosR.this, 0, notificationIntent, 0);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

					mNotificationManager.notify(1, notification);
				}

			}
		});
	}

	/**
	 * The Runnables posted by the Handler call this, so the toast is shown on the Handler's
	 * thread.
	 */
	private void showToast(String txt) {

		Common.longToast(this, txt);
	}

}
