package app.train.booking.ui;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Dismisses the held dialog on any click; the clicked view is ignored.
 */
public class SheetDismissClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public SheetDismissClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
