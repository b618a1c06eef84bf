/*
 * Action callback whose empty body performs no work at all.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class CheckBillErrorClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
