package app.train.booking.ui;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Dismisses the held dialog on any click; the view argument is unused.
 */
public class SheetCancelClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public SheetCancelClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
