package app.autopay.ui;

import app.dialog.callback.ActionCallback;


/**
 * Action callback that does nothing when the action fires.
 */
public class NoOpActionCallback implements ActionCallback {
    public NoOpActionCallback() {}
    @Override
    public void onAction() {}
}
