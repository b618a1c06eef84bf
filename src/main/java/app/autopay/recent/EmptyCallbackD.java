package app.autopay.recent;

import app.dialog.callback.ActionCallback;

/**
 * Implementation whose onAction() performs no action.
 */
public class EmptyCallbackD implements ActionCallback {

    public void onAction() {
    }
}
