package app.transfer.ui;

import app.dialog.callback.ActionCallback;


/**
 * An empty dialog callback for the transfer error message.
 */
public class ErrorDismissCallback implements ActionCallback {
	// Empty action

	@Override
	public void onAction() {
	}
}
