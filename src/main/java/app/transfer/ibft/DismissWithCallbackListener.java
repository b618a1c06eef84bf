package app.transfer.ibft;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Closes the dialog first, then calls b() on the action. With a null action it only dismisses.
 */
public class DismissWithCallbackListener implements View.OnClickListener {
    public final d_2 dialog;
    public final ConfirmAction callback;

    public DismissWithCallbackListener(d_2 dialog, ConfirmAction callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            this.callback.b();
        }
    }
}
