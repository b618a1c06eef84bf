/*
 * Click handler that dismisses the bottom sheet it was built with.
 */
package app.train.booking.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetCancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public SheetCancelClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing closes the sheet and does nothing more.
        dialog.dismiss();
    }
}
