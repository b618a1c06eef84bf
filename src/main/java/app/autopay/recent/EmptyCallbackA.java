package app.autopay.recent;

import app.dialog.callback.ActionCallback;

/**
 * Implementation whose onAction() does nothing when called.
 */
public class EmptyCallbackA implements ActionCallback {

    public void onAction() {
    }
}
