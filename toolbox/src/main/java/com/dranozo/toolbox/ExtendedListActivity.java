/*
 * ListActivity base whose helpers pass one shell command, or several, to ShellBridge through
 * ThreadedProcess.execute. They show the error toast when it returns false.
 */
package com.dranozo.toolbox;

import android.app.ListActivity;
import android.content.Context;

public class ExtendedListActivity extends ListActivity {
	protected void singleCommand(final Context context, final String command) {
		ThreadedProcess.execute( context, new ThreadProcessHelper() {			
			public void perform() {
				if(ShellBridge.execute(command) == false) {
					Common.errorToast(context);
				}
			}
		});
	}
	
	protected void multiCommand(final Context context, final String[] command) {
		ThreadedProcess.execute( context, new ThreadProcessHelper() {
			public void perform() {
				// The whole array goes in one call, so a false result gives one toast.
				if(ShellBridge.executeMultiple(command) == false) {
					Common.errorToast(context);
				}
			}
		});
	}
}
