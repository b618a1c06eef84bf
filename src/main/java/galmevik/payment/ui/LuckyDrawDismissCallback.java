package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


/**
 * Callback for the logged-out lucky draw OK button; onAction() does nothing.
 */
public class LuckyDrawDismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
