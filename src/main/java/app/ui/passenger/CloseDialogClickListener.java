package app.ui.passenger;

import android.view.View;

import g.k.a.c.h.d_2;

public class CloseDialogClickListener implements View.OnClickListener {
    public final d_2 dialog;

    /**
     * Holds only the dialog, and every click dismisses it.
     */
    public CloseDialogClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
