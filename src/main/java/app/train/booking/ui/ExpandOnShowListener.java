package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;
import g.k.a.c.h.d_2;

/**
 * Runs when the dialog is shown and configures the BottomSheetBehavior attached to the
 * design_bottom_sheet frame.
 */
public class ExpandOnShowListener implements DialogInterface.OnShowListener {
    ExpandOnShowListener() {
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast throws ClassCastException for any dialog that is not a d_2.
        FrameLayout bottomSheet = (FrameLayout) ((d_2) dialog).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.H(bottomSheet).M(3);
        BottomSheetBehavior.H(bottomSheet).w = true;
        BottomSheetBehavior.H(bottomSheet).K(true);
    }
}
