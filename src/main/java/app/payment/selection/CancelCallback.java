package app.payment.selection;

import app.dialog.MessageDialog2;
import app.dialog.callback.ActionCallback;


/**
 * Holds one dialog and forwards onAction() to that dialog's c().
 */
public class CancelCallback implements ActionCallback {
    public final MessageDialog2 dialog;

    public CancelCallback(MessageDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        this.dialog.dismiss();
    }
}
