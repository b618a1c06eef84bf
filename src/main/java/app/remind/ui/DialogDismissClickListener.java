package app.remind.ui;

import android.view.View;

import lib.ui.widget.dialog.core.AppDialog;

// Click listener that dismisses the dialog
public class DialogDismissClickListener implements View.OnClickListener {
    /**
     * The clicked view is ignored; only the dialog captured at construction is dismissed.
     */
    public final AppDialog dialog;

    public DialogDismissClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
