/*
 * Action callback whose onAction does nothing at all when invoked.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackTwo implements ActionCallback {
    @Override
    public void onAction() {

    }
}
