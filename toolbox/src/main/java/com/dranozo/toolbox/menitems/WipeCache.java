package com.dranozo.toolbox.menitems;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ConfirmationDialog;
import com.dranozo.toolbox.ConfirmationDialogHelper;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.SettingsSlideOutMenu;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

/**
 * Asks at launch, then wipes the Dalvik cache and reboots. The activity has no layout and only
 * lives until the dialog is answered or the wipe finishes.
 */
public class WipeCache extends Activity

{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final WipeCache wipe = this;

		// The dialog cannot be cancelled, so one of the two answers always ends here.
		ConfirmationDialog.showYesNoConfirmationDialog(this, "Wipe the Dalvik cache and reboot now?", new ConfirmationDialogHelper() {
			public void performPositiveAction() {
				wipe.doWipe();
			}

			public void performNegativeAction() {
				wipe.finish();
			}
		});
	}

	private void doWipe()

	{
		// Created on the UI thread, so the failure toast posted from the worker runs there.
		final Handler aHandler = new Handler();
		final WipeCache wipe = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {

			public void perform()

			{
				// On success the phone reboots and the activity closes. If the wipe or the reboot
				// fails, it shows a toast and stays open, like DownloadCpu.
				if (!SettingsSlideOutMenu.wipeDalvikCache() || !ShellBridge.executeMultiple(Commands.REBOOT)) {
					aHandler.post(new Runnable(){
						public void run()
						{
							Common.longToast(wipe, wipe.getString(R.string.failure));
						}
					});
				}
				else{
					wipe.finish();
				}
			}
		});

	}
}
