package app.transfer.ibft;

import android.view.View;

import widget.AppDialog;

/**
 * Dismisses the dialog before running the callback. A null callback only closes the dialog.
 */
public class DialogConfirmListener2 implements View.OnClickListener {
    public final AppDialog dialog;
    public final ConfirmAction callback;
    public DialogConfirmListener2(AppDialog dialog, ConfirmAction cb) {
        this.dialog = dialog;
        this.callback = cb;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) callback.onTransferSelected();
    }
}
