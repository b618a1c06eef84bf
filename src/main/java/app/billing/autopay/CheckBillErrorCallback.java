/*
 * Dialog action callback whose onAction body is empty, leaving invocation without effect.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;

public class CheckBillErrorCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
