package app.payment.bank;

import app.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
