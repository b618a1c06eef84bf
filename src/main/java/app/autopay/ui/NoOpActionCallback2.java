/*
 * Action callback whose onAction does nothing, for callers that need a callback but no effect.
 */
package app.autopay.ui;

import app.dialog.callback.ActionCallback;


public class NoOpActionCallback2 implements ActionCallback {
    public NoOpActionCallback2() {}
    @Override
    public void onAction() {}
}
