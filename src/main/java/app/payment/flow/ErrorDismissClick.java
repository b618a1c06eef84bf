/*
 * ActionCallback whose onAction returns immediately without touching any state at all.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class ErrorDismissClick implements ActionCallback {

    @Override
    public void onAction() {
    }
}
