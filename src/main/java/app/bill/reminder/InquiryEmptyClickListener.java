/*
 * Dialog action callback whose onAction body is empty, leaving invocation without effect.
 */
package app.bill.reminder;

import app.dialog.callback.ActionCallback;

public class InquiryEmptyClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
