/*
 * Button handler that dismisses the dialog it was given, then ends the whole app process with exit
 * status 0.
 */
package app.ekyc.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ExitDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ExitDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        System.exit(0);
    }
}
