package app.autopay.recent;

import app.dialog.callback.ActionCallback;

/**
 * Implementation whose onAction() has no effect at all.
 */
public class EmptyCallbackB implements ActionCallback {

    public void onAction() {
    }
}
