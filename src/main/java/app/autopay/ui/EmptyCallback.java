package app.autopay.ui;

import app.dialog.callback.ActionCallback;

/**
 * OK on the busy message of the scheduled top-up screen: only closes the dialog.
 */
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
