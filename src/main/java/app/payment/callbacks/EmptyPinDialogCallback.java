/*
 * Empty confirm callback for the blank-code message dialog.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class EmptyPinDialogCallback implements ActionCallback{
	@Override
	public void onConfirm() {
		
	}
}
