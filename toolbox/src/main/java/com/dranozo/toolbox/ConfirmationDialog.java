/*
 * Two static builders of a non-cancelable two-button alert that passes the user's choice to a
 * ConfirmationDialogHelper. They differ only in button labels: confirm/cancel strings in one,
 * yes/no strings in the other. With setCancelable(false), back presses and outside taps do not
 * close the dialog, so it closes through a button. Each button calls one helper method.
 */
package com.dranozo.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmationDialog {
	public static void showConfirmationDialog(final Context context, String msg, final ConfirmationDialogHelper helper) {
		final AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		mBuilder.setMessage(msg)
		       .setCancelable(false)
		       .setPositiveButton(context.getString(R.string.button_confirmation_positive), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   // The dialog and id arguments are ignored, so the helper gets no reference
		        	   // to the dialog.
		        	   helper.performPositiveAction();
		           }
		       })
		       .setNegativeButton(context.getString(R.string.button_confirmation_negative), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   helper.performNegativeAction();
		           }
		       })
		       .show();
	}
	
	public static void showYesNoConfirmationDialog(final Context context, String msg, final ConfirmationDialogHelper helper) {
		final AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		mBuilder.setMessage(msg)
		       .setCancelable(false)
		       .setPositiveButton(context.getString(R.string.button_confirmation_yes), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   // The positive and negative mapping is the same as in
		        	   // showConfirmationDialog; only the label resources differ.
		        	   helper.performPositiveAction();
		           }
		       })
		       .setNegativeButton(context.getString(R.string.button_confirmation_no), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   helper.performNegativeAction();
		           }
		       })
		       .show();
	}
}
