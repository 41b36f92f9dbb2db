/*
 * Shows a dialog of five power actions and maps the chosen label to a command array from Commands,
 * which runCommands hands to ThreadedProcess. Its perform callback runs the commands through
 * ShellBridge and then closes the activity. Cancelling the dialog closes the activity at once, so
 * the activity never stays open without the dialog.
 */
package com.dranozo.toolbox.shortcuts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class RebootWidget extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final CharSequence[] items = { "Shutdown", "Reboot", "HotBoot", "Recovery",
				"Bootloader" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Reboot Menu");
		// Inside the anonymous listeners, this names the listener itself, so the activity is
		// captured here for the finish call.
		final RebootWidget widget = this;
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				widget.finish();

			}
		});
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// These == checks hold because each label and the literal it is compared with are
				// the same interned constant; a label renamed in the array but not here would
				// match no branch and run nothing.
				if (items[item] == "Shutdown") {
					runCommands(Commands.SHUTDOWN);
				} else if (items[item] == "Reboot") {
					runCommands(Commands.REBOOT);
				} else if (items[item] == "HotBoot") {
					runCommands(Commands.HOTREBOOT);
				} else if (items[item] == "Recovery") {
					runCommands(Commands.RECOVERY);
				} else if (items[item] == "Bootloader") {
					runCommands(Commands.BOOTLOADER);
				}

			}
		});
		AlertDialog alert = builder.create();

		alert.show();

	}

	// Runs the given shell commands through a threaded process.
	private void runCommands(final String[] command) {

		// Created inside the dialog click callback, so it is bound to the main thread's looper and
		// anything posted through it runs there.
		final Handler aHandler = new Handler();

		ThreadedProcess.execute(this, new ThreadProcessHelper() {

			public void postToastToThread(String txt) {
				aHandler.post(new Runnable() {

					@Override
					public void run() {

					}

				});

			}

			@Override
			public void perform() {

				ShellBridge.executeMultiple(command);
				// The dialog is gone, so the activity closes too rather than stay open blank.
				finish();
			}

		});
	}

}
