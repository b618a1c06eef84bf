package app.seldavan.review;

import android.view.View;

/**
 * Dismisses the dialog it was built with. The terms dialog uses it for its close icon.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final c.b.c.h_2 dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DialogDismissListener(c.b.c.h_2 dialog) {
        this.dialog = dialog;
    }
}
