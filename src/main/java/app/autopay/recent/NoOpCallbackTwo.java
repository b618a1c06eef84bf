package app.autopay.recent;

import app.dialog.callback.ActionCallback;


/**
 * Callback whose onAction() does nothing when invoked.
 */
public class NoOpCallbackTwo implements ActionCallback {
    @Override
    public void onAction() {
    }
}
