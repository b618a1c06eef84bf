/*
 * ActionCallback whose onAction does nothing, for buttons needing no follow-up action.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
