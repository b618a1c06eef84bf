package app.autopay.ui;

import app.dialog.callback.ActionCallback;


/**
 * Action callback that does nothing when the action fires, for dialog buttons that only need to close
 * the dialog.
 */
public class NoOpActionCallback implements ActionCallback {
    public NoOpActionCallback() {}
    @Override
    public void onAction() {}
}
