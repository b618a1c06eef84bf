/*
 * Click handler that closes its bottom sheet dialog when tapped.
 */
package app.train.booking.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetCloseClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public SheetCloseClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed here.
        dialog.dismiss();
    }
}
