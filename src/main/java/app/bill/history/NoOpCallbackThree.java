/*
 * Action callback whose onAction body is empty, so invoking it has no effect.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackThree implements ActionCallback {
    @Override
    public void onAction() {
        // no op
    }
}
