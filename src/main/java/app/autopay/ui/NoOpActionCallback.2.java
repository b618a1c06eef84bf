package app.autopay.ui;

import alertdialog.listener.ActionCallback;

/**
 * Callback that does nothing, for dialog buttons that only need to close the dialog.
 */
public class NoOpActionCallback implements ActionCallback {
    @Override // alertdialog.listener.ActionCallback
    public void onAction() {
    }
}
