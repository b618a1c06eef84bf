/*
 * Dialog action whose onAction is empty and changes no state.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class InquiryErrorAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
