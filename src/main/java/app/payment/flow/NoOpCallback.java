/*
 * Supplies an ActionCallback whose onAction returns immediately without any effect.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
        // no-op
    }
}
