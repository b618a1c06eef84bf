/*
 * Action callback whose onAction does nothing, for buttons needing no extra work.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
