package app.bank.connect.handlers;

import app.widget.dialog.alert.listener.ActionCallback;

/**
 * No-op action for dialog buttons that need no follow-up work.
 */
public class EmptyCallbackE implements ActionCallback {
    @Override
    public void onAction() {
        // empty
    }
}
