package app.identity.onboard;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Only dismisses the dialog.
 */
public class DismissDialogClickListenerB implements View.OnClickListener {
    public final d_2 dialog;

    public DismissDialogClickListenerB(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
