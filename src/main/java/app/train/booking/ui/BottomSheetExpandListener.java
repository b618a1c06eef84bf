/*
 * Makes a Material bottom sheet dialog open fully expanded: on show it finds the sheet container,
 * takes its behaviour and switches it to the expanded state.
 */
package app.train.booking.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;


/**
 * Expands the dialog's bottom sheet once the dialog is shown.
 */
public class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetExpandListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // BottomSheetBehavior.from throws IllegalArgumentException if the view carries no
        // bottom-sheet behaviour.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // With collapsed skipped, a downward drag hides the sheet instead of stopping at peek
        // height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
