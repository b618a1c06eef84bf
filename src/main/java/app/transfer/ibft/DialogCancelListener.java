package app.transfer.ibft;

import android.view.View;

import g.k.a.c.h.d_2;

public class DialogCancelListener implements View.OnClickListener {
    public final d_2 dialog;
    public final ConfirmAction callback;

    public DialogCancelListener(d_2 appDialog, ConfirmAction confirmAction) {
        this.dialog = appDialog;
        this.callback = confirmAction;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before cancel runs. A null callback only dismisses.
        dialog.dismiss();
        if (callback != null) {
            callback.cancel();
        }
    }
}
