/*
 * Click listener that dismisses the bottom-sheet dialog it was built with on each click,
 * regardless of the clicked view.
 */
package app.ui.passenger;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExitDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ExitDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
