package app.autopay.recent;

import app.dialog.callback.ActionCallback;

/**
 * Implementation whose onAction() does nothing when invoked.
 */
public class EmptyCallbackC implements ActionCallback {

    public void onAction() {
    }
}
