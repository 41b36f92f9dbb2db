/*
 * Shows a non-cancelable three-button alert and maps each button to one ConfirmationDialogHelperMM
 * method. The mapping goes by button position, not by name. The hotreboot-labelled positive button
 * calls performAddAction. The recovery-labelled neutral button calls performRemoveAction. The
 * bootloader-labelled negative button calls performNegativeAction.
 */
package com.dranozo.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmationDialogMM {
	public static void showConfirmationDialogMM(final Context context, String msg, final ConfirmationDialogHelperMM helper) {
		final AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		mBuilder.setMessage(msg)
		       .setCancelable(false)
		       .setPositiveButton(context.getString(R.string.hotreboot), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   helper.performAddAction();
		           }
		       })
		       .setNeutralButton(context.getString(R.string.recovery), new DialogInterface.OnClickListener() {	
		           public void onClick(DialogInterface dialog, int id) {
		        	   helper.performRemoveAction(); //Remove Action
		           }
		       })
		       .setNegativeButton(context.getString(R.string.bootloader), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {	
		        	   helper.performNegativeAction();
		           }
		       })
		       .show();
	}
}
