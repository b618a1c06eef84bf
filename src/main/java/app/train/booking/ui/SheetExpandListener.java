/*
 * On show, finds the dialog's bottom sheet container and opens it fully expanded.
 */
package app.train.booking.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;


public class SheetExpandListener implements DialogInterface.OnShowListener
{
    @Override
    public void onShow(DialogInterface dialog)
    {
        // The cast assumes the BottomSheetDialog created in DateRangeSheetFragment.onCreateDialog.
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        // BottomSheetBehavior.from throws if the container has no BottomSheetBehavior attached.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        // With the collapsed state skipped and hiding allowed, dragging the sheet down hides it
        // instead of stopping at a collapsed height.
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
    }
}
