package app.ekyc.ui;

import android.view.View;

import c.b.c.h_2;

/**
 * Closes the dialog and then terminates the whole process, not just the current activity.
 */
public class ExitDialogListener implements View.OnClickListener {
    public final h_2 dialog;

    public ExitDialogListener(h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        System.exit(0);
    }
}
