/*
 * Three callbacks for the buttons of ConfirmationDialogMM's dialog.
 */
package com.dranozo.toolbox;

public interface ConfirmationDialogHelperMM {
	public void performAddAction();
	public void performRemoveAction();
	public void performNegativeAction();
}
