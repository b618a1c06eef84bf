/*
 * Action callback whose onAction is empty, so invoking it does nothing.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackC implements ActionCallback {
    public NoOpCallbackC() {
    }

    @Override
    public void onAction() {

    }
}
