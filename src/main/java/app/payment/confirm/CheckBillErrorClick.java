/*
 * An ActionCallback with an empty action, so pressing its button runs nothing here.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class CheckBillErrorClick implements ActionCallback {
    @Override
    public void onAction() {
    }
}
