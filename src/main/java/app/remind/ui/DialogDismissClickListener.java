/*
 * Keeps one BottomSheetDialog given at construction and calls dismiss on it each time the view it
 * is attached to is clicked.
 */
package app.remind.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


// Click listener that dismisses the dialog
public class DialogDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
