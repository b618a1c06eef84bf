/*
 * Opens a bottom sheet dialog fully expanded as soon as it shows, by finding the
 * design_bottom_sheet frame and setting its BottomSheetBehavior. Because skipCollapsed is set,
 * dragging down hides the sheet instead of stopping at the collapsed height.
 */
package app.electric.payment;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telviren.idg.sdk.R;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast means this listener only works on a BottomSheetDialog, as set up in
        // EvnSupportBottomSheet.
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
    }
}
