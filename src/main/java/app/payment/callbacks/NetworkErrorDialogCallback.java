/*
 * Empty confirm callback for the no-network message dialog.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class NetworkErrorDialogCallback implements ActionCallback {
	@Override
	public void onConfirm() {
		
	}
}
