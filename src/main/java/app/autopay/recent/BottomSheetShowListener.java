package app.autopay.recent;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import g.k.a.c.h.d_2;

/**
 * Runs each time the sheet's dialog shows. It configures the BottomSheetBehavior of the
 * design_bottom_sheet frame.
 */
public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialogInterface) {
        d_2 dialog = (d_2) dialogInterface;
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.H(bottomSheet).M(3);
        BottomSheetBehavior.H(bottomSheet).w = true;
        BottomSheetBehavior.H(bottomSheet).K(true);
    }
}
