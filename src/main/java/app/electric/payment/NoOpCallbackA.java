/*
 * Action callback whose onAction is empty, so invoking it does nothing.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackA implements ActionCallback {
    public NoOpCallbackA() {
    }

    @Override
    public void onAction() {

    }
}
