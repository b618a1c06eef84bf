/*
 * Action callback with an empty body; it changes no state.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class RegisterBusyClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
