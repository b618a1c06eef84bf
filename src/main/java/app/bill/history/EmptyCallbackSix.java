/*
 * Action callback whose onAction does nothing, so invoking it has no effect.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class EmptyCallbackSix implements ActionCallback {
    @Override
    public void onAction() {
    }
}
