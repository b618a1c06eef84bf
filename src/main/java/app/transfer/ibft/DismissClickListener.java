package app.transfer.ibft;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * A tap closes the given dialog and does nothing else.
 */
public class DismissClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public DismissClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
