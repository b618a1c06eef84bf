/*
 * Empty ActionCallback: invoking it has no effect on any screen.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class InquiryNotFoundAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
