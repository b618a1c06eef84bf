package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


/**
 * Callback whose onAction() does nothing. It is used where the OK button needs no follow-up.
 */
public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
