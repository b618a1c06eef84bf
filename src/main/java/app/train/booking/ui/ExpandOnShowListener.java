/*
 * Opens a bottom sheet dialog fully expanded when it shows, skipping the collapsed state and
 * letting the user hide it.
 */
package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExpandOnShowListener implements DialogInterface.OnShowListener {
    ExpandOnShowListener() {
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast throws ClassCastException for any dialog that is not a BottomSheetDialog.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        // Each BottomSheetBehavior.from call looks up the behavior attached to the same sheet
        // view.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
    }
}
