/*
 * Action callback whose onAction is empty, so invoking it does nothing.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackB implements ActionCallback {
    public NoOpCallbackB() {
    }

    @Override
    public void onAction() {

    }
}
