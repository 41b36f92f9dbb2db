/*
 * Callback pair told which button of ConfirmationDialog was pressed.
 */
package com.dranozo.toolbox;

public interface ConfirmationDialogHelper {
	public void performPositiveAction();
	public void performNegativeAction();
}
