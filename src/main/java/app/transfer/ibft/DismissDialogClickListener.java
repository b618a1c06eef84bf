package app.transfer.ibft;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Calls dismiss on the object given at construction for any click; the clicked view is ignored.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public DismissDialogClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
