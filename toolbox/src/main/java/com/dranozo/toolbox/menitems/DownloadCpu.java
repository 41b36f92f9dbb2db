/*
 * Asks whether to install a missing component; on yes it runs a shell command list as a background
 * task. The activity finishes when the commands succeed, or shows a failure toast and stays open
 * when they fail. Answering no or cancelling the dialog finishes it at once.
 */
package com.dranozo.toolbox.menitems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class DownloadCpu extends Activity

{
	@Override
	public void onCreate(Bundle savedInstanceState) 		
	{
		super.onCreate(savedInstanceState);
		// Captured so the anonymous listeners can reach this activity's methods and finish it.
		final DownloadCpu cpu = this;

		DialogInterface.OnClickListener mDialogListener =
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch(which){
					// Only the positive answer starts the commands; the dialog offers no neutral
					// button, so the two cases cover every click.
					case DialogInterface.BUTTON_POSITIVE:
						cpu.doReDownloadCPU(Commands.GETCPU);						
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked										
						cpu.finish();
						break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					cpu.finish();
				}

			});
			builder.setTitle("Install Component");
			builder.setMessage("This component is not installed, would you like to do so now?")
			.setPositiveButton("Yes", mDialogListener)
			.setNegativeButton("No", mDialogListener)
			.show();
	}

	private void doReDownloadCPU(final String[] command) 

	{
		// Created on the thread calling this method, which is the dialog's click thread, so posted
		// toasts run there rather than on the background task.
		final Handler aHandler = new Handler();
		final DownloadCpu cpu = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {	

			public void postToastToThread(final String txt) 
			{
				aHandler.post(new Runnable(){
					public void run() 			
					{
						DownloadCpu.this.showToast(txt);
					}

				});

			}
			public void perform() 

			{
				// On failure the activity stays open under the toast; it closes only when every
				// command succeeds.
				if (!ShellBridge.executeMultiple(command)) { 
					postToastToThread(cpu.getString(R.string.failure));
				}
				else{
					cpu.finish();
				}
			}											
		});

	}
	/**
	 * Runs only through the handler post, so it always executes on the handler's thread.
	 */
	private void showToast(String txt) {
		Common.longToast(this, txt);		
	}	
}
