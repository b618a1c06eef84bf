/*
 * An ActionCallback whose onAction does nothing, for buttons that need no action.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;

public class EmptyAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
