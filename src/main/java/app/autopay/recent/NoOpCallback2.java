package app.autopay.recent;

import app.dialog.callback.ActionCallback;


/**
 * Empty implementation. Invoking onAction() has no effect.
 */
public class NoOpCallback2 implements ActionCallback {
    @Override
    public void onAction() { }
}
