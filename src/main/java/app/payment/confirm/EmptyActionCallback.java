package app.payment.confirm;

import app.dialog.callback.ActionCallback;

/**
 * The onAction() override is empty, so calling it changes nothing.
 */
public class EmptyActionCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
