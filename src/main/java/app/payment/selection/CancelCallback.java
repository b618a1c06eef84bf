package app.payment.selection;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;


/**
 * Holds one dialog and forwards onAction() to that dialog's c().
 */
public class CancelCallback implements ActionCallback {
    public final TwoButtonMessageDialog dialog;

    public CancelCallback(TwoButtonMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        this.dialog.dismiss();
    }
}
