/*
 * Action callback whose onAction is empty, so invoking it does nothing.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackD implements ActionCallback {
    public NoOpCallbackD() {
    }

    @Override
    public void onAction() {

    }
}
