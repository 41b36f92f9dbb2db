/*
 * Replaces the SystemUI package with variants chosen by device model, after a one-time
 * confirmation and download. While "firstRunSystem" is true, accepting the warning clears the flag
 * and downloads the set for XT907 or DROID RAZR HD; any other model gets a toast and the screen
 * closes. On XT907 most buttons first ask where the clock goes, picking a right-justified command
 * set or a centered "C" set; on DROID RAZR HD they run one set directly. doSystemui remounts
 * /system read-write and runs the commands. On success it applies CHMOD, remounts read-only and
 * hot reboots; on failure it remounts read-only and shows a toast.
 */
package com.dranozo.toolbox.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.stericson.RootTools.RootTools;
import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ConfirmationDialog;
import com.dranozo.toolbox.ConfirmationDialogHelper;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class Systemui extends Activity {
	/**
	 * Sets mode 755 on the installed SystemUI.apk. It runs only after the command set succeeds,
	 * while /system is still writable.
	 */
	public static final String CHMOD = "busybox chmod 755 /system/app/SystemUI.apk";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemui);
		// The warning appears only while "firstRunSystem" is true, and a missing flag counts as
		// true.
		doFirstTimeWarning();
	}

	@Override
	public void onResume() {
		// The busybox check matters here because CHMOD calls busybox.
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

	public void Meters(View v) {
		switch (v.getId()) {
		case R.id.framesui1:
			// Build.MODEL is compared by exact, case-sensitive equality.
			if (Build.MODEL.equals("XT907")) {
				final Systemui systemui = this;
				DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Positive is the "Right Justify" button and takes the plain set;
								// negative is "Centered" and takes the set with the "C" prefix.
								systemui.doSystemui(Commands.BATTERYSYSTEMUI);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								systemui.doSystemui(Commands.CBATTERYSYSTEMUI);
								break;
						}
					}
				};
				AlertDialog.Builder aB = new AlertDialog.Builder(this);
				aB.setMessage("Where do you want your clock?").setPositiveButton("Right Justify", mDialogListener).setNegativeButton("Centered", mDialogListener).show();
				// This break ends the case, so the DROID RAZR HD check below is not reached.
				break;
			}
			// On any model other than the two named, this button does nothing.
			if (Build.MODEL.equals("DROID RAZR HD")) {
				doSystemui(Commands.BATTERYSYSTEMUI);
			}
			break;

		case R.id.framesui2:
			if (Build.MODEL.equals("XT907")) {
				final Systemui systemui = this;
				DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								systemui.doSystemui(Commands.BRKSYSTEMUI);

								break;
							case DialogInterface.BUTTON_NEGATIVE:
								systemui.doSystemui(Commands.CBRKSYSTEMUI);
								break;
						}
					}
				};
				AlertDialog.Builder aB = new AlertDialog.Builder(this);
				aB.setMessage("Where do you want your clock?").setPositiveButton("Right Justify", mDialogListener).setNegativeButton("Centered", mDialogListener).show();
				break;
			}
			if (Build.MODEL.equals("DROID RAZR HD")) {
				doSystemui(Commands.BRKSYSTEMUI);
			}
			break;

		case R.id.framesui3:
			if (Build.MODEL.equals("XT907")) {
				final Systemui systemui = this;
				DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								systemui.doSystemui(Commands.HOLUMSYSTEMUI);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								systemui.doSystemui(Commands.CHOLUMSYSTEMUI);
								break;
						}
					}
				};
				AlertDialog.Builder aB = new AlertDialog.Builder(this);
				aB.setMessage("Where do you want your clock?").setPositiveButton("Right Justify", mDialogListener).setNegativeButton("Centered", mDialogListener).show();
				break;
			}
			if (Build.MODEL.equals("DROID RAZR HD")) {
				doSystemui(Commands.HOLUMSYSTEMUI);
			}
			break;

		case R.id.framesui4:
			if (Build.MODEL.equals("XT907")) {
				final Systemui systemui = this;
				DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								systemui.doSystemui(Commands.RIGHTBARSYSTEMUI);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								systemui.doSystemui(Commands.CRIGHTBARSYSTEMUI);
								break;
						}
					}
				};
				AlertDialog.Builder aB = new AlertDialog.Builder(this);
				aB.setMessage("Where do you want your clock?").setPositiveButton("Right Justify", mDialogListener).setNegativeButton("Centered", mDialogListener).show();
				break;
			}
			if (Build.MODEL.equals("DROID RAZR HD")) {
				doSystemui(Commands.RIGHTBARSYSTEMUI);
			}
			break;

		case R.id.framesui5:
			if (Build.MODEL.equals("XT907")) {
				final Systemui systemui = this;
				DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								systemui.doSystemui(Commands.BOTTOMSYSTEMUI);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								systemui.doSystemui(Commands.CBOTTOMSYSTEMUI);
								break;
						}
					}
				};
				AlertDialog.Builder aB = new AlertDialog.Builder(this);
				aB.setMessage("Where do you want your clock?").setPositiveButton("Right Justify", mDialogListener).setNegativeButton("Centered", mDialogListener).show();
				break;
			}
			if (Build.MODEL.equals("DROID RAZR HD")) {
				doSystemui(Commands.BOTTOMSYSTEMUI);
			}
			break;

		case R.id.framesui6:
			// The only button without a model check or clock prompt; it runs the same set on every
			// model.
			doSystemui(Commands.GONESYSTEMUI);
			break;
		case R.id.framesui7:
			if (Build.MODEL.equals("XT907")) {
				final Systemui systemui = this;
				DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								systemui.doSystemui(Commands.STOCKSYSTEMUI);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								systemui.doSystemui(Commands.CSTOCKSYSTEMUI);
								break;
						}
					}
				};
				AlertDialog.Builder aB = new AlertDialog.Builder(this);
				aB.setMessage("Where do you want your clock?").setPositiveButton("Right Justify", mDialogListener).setNegativeButton("Centered", mDialogListener).show();
				break;
			}
			if (Build.MODEL.equals("DROID RAZR HD")) {
				doSystemui(Commands.STOCKSYSTEMUI);
			}
			break;

		}
	}

	private void doFirstTimeWarning() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean("firstRunSystem", true)) {
			final Systemui systemui = this;
			ConfirmationDialog.showConfirmationDialog(this, getString(R.string.danger), new ConfirmationDialogHelper() {

				@Override
				public void performNegativeAction() {
					systemui.finish();
				}

				@Override
				public void performPositiveAction() {
					SharedPreferences.Editor spEdit = prefs.edit();
					// The flag is cleared before the model check, so on an unsupported model later
					// visits show no prompt.
					spEdit.putBoolean("firstRunSystem", false);
					spEdit.commit();
					if (Build.MODEL.equals("XT907")) {
						systemui.doDownloadall(Commands.GETSYSTEMUI);
					} else if (Build.MODEL.equals("DROID RAZR HD")) {
						systemui.doDownloadall(Commands.GETSYSTEMUIHD);
					} else {
						// Unsupported models get this toast and the screen closes, with nothing
						// downloaded.
						Toast toast = Toast.makeText(getApplicationContext(), "Your device is not supported)", Toast.LENGTH_LONG);
						toast.show();
						systemui.finish();
					}
				}
			});
		}
	}

	/**
	 * Like the logo download, a false result resets the first-run flag. Unlike it, success posts
	 * no notification and only creates the marker directory.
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
					PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("firstRunSystem", true).commit();
				} else {

					// Creates the "done" directory only when it is missing, and its result is
					// ignored.
					ShellBridge.execute("[ -d /sdcard/toolbox/systemui/done ] || mkdir -p /sdcard/toolbox/systemui/done");
				}

			}
		});
	}

	private void doSystemui(final String[] command) {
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
				// /system is made writable before the commands copy into it; the remount result is
				// not checked.
				ShellBridge.execute("mount -o remount,rw /dev/null /system");
				if (ShellBridge.executeMultiple(command) == false) {
					// The sdcard_error message is shown for any failure of the command set.
					postToastToThread(activity.getString(R.string.sdcard_error));
					// The failure path also remounts read-only, so /system is not left writable.
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
				} else {
					// The mode change must come before the read-only remount because it writes to
					// /system.
					ShellBridge.execute(CHMOD);
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
					// The hot reboot comes last, after /system is read-only again, so the new
					// package is loaded; its result is ignored.
					ShellBridge.executeMultiple(Commands.HOTREBOOT);

				}

			}
		});
	}

	/**
	 * The Runnables posted by doSystemui and doDownloadall call this to show a long toast.
	 */
	private void showToast(String txt) {

		Common.longToast(this, txt);
	}

}
