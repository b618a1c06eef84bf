/*
 * Empty action: invoking it does nothing at all.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class RegisterErrorClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
