package app.identity.onboard;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Each click dismisses the dialog passed to the constructor.
 */
public class DismissOnClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public DismissOnClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
