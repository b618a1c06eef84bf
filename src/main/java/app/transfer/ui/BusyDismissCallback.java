package app.transfer.ui;

import app.dialog.callback.ActionCallback;


/**
 * An empty dialog callback for the system-busy message.
 */
public class BusyDismissCallback implements ActionCallback {
	// Empty action

	@Override
	public void onAction() {
	}
}
