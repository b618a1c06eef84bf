package app.transfer.ui;

import app.dialog.callback.ActionCallback;


/**
 * An empty dialog callback.
 */
public class EmptyCallback implements ActionCallback {

	// Empty action

	@Override
	public void onAction() {
	}
}
