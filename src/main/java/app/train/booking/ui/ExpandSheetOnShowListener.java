/*
 * Show listener that opens a bottom sheet dialog fully expanded instead of at its peek height.
 */
package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExpandSheetOnShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public ExpandSheetOnShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Expand the bottom sheet as soon as the dialog shows
        FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // The lookup runs in onShow because the sheet view is found inside the dialog's inflated
        // content.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        // With collapsed skipped, dragging the sheet down hides it instead of stopping at the peek
        // height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
