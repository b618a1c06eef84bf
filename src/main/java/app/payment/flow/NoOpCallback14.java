/*
 * ActionCallback whose onAction is empty, so running it has no effect.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class NoOpCallback14 implements ActionCallback {
    public NoOpCallback14() {
    }

    @Override
    public void onAction() {
    }
}
