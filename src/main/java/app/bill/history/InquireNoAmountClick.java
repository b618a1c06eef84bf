/*
 * Empty ActionCallback: onAction does no work and the class holds no state.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class InquireNoAmountClick implements ActionCallback {
    @Override
    public void onAction() {
    }
}
