package app.train.booking.ui;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Closes the held dialog on any click, whatever view was tapped.
 */
public class SheetCloseClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public SheetCloseClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
