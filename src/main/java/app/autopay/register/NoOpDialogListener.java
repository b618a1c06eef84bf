package app.autopay.register;

import app.dialog.alert.core.listener.ActionCallback;

/**
 * An ActionCallback with no action, for dialog buttons needing no follow-up.
 */
public class NoOpDialogListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
