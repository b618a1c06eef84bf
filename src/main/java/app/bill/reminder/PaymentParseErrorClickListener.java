/*
 * Dialog action callback whose onAction body is empty, leaving invocation without effect.
 */
package app.bill.reminder;

import app.dialog.callback.ActionCallback;

public class PaymentParseErrorClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
