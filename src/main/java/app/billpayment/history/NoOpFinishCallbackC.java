/*
 * Provides an action callback whose onFinish hook does nothing at all.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;


public class NoOpFinishCallbackC implements ActionCallback {
    @Override
    public void onFinish() {}
}
