package app.train.booking.ui;

import android.view.View;

import app.ui.dialog.AppDialog;

/**
 * Listener that dismisses the dialog when triggered.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final AppDialog dialog;

    public DialogDismissListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog it was built with, whichever view was clicked.
        dialog.dismiss();
    }
}
