/*
 * Show listener that opens the bottom-sheet dialog fully expanded, skips the collapsed state and
 * lets the sheet be dragged away.
 */
package app.history.detail;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        // Expanding on show makes the sheet open at full height instead of its peek height.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        // skipCollapsed together with hideable means a downward drag hides the sheet instead of
        // stopping at the collapsed height.
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
    }
}
