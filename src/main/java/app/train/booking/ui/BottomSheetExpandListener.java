package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import app.ui.dialog.AppDialog;

/**
 * Expands the dialog's bottom sheet once the dialog is shown.
 */
public class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final AppDialog dialog;

    public BottomSheetExpandListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Looks the sheet up by the Material library's id. BottomSheetBehavior.from throws
        // IllegalArgumentException if that view carries no bottom-sheet behavior.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.w = true;
        behavior.M(BottomSheetBehavior.STATE_EXPANDED);
    }
}
