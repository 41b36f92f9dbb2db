/*
 * Runs one of four fixed command arrays (reboot, hot reboot, recovery or bootloader) when the
 * matching frame is clicked. multiCommand hands the array to ShellBridge.executeMultiple inside
 * ThreadedProcess, and a false result shows Common.errorToast.
 */
package com.dranozo.toolbox.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class Reboot extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reboot);

	}

	/**
	 * Ids not listed are ignored; no confirmation is asked before a command runs.
	 */
	public void Reboots(View v) {
		switch (v.getId()) {
		case R.id.frame1:
			multiCommand(this, Commands.REBOOT);
			break;
		case R.id.frame2:
			multiCommand(this, Commands.HOTREBOOT);
			break;
		case R.id.frame3:
			multiCommand(this, Commands.RECOVERY);
			break;
		case R.id.frame4:
			multiCommand(this, Commands.BOOTLOADER);
			break;
		}
	}

	/**
	 * The context passed in is used both to start the process and for the error toast. The toast
	 * is called directly from perform rather than through a Handler.
	 */
	protected void multiCommand(final Context context, final String[] command) {
		ThreadedProcess.execute(context, new ThreadProcessHelper() {

			@Override
			public void perform() {
				if (ShellBridge.executeMultiple(command) == false) {
					Common.errorToast(context);
				}
			}
		});
	}

}
