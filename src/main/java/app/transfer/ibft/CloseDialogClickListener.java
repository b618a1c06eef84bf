package app.transfer.ibft;

import android.view.View;

import g.k.a.c.h.d_2;

public class CloseDialogClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public CloseDialogClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
