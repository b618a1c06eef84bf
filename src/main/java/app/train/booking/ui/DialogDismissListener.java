/*
 * Closes the bottom sheet dialog given at construction on each click, so one instance serves one
 * dialog only.
 */
package app.train.booking.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


/**
 * Listener that dismisses the dialog when triggered.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
