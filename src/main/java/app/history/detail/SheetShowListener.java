package app.history.detail;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

public class SheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        g.k.a.c.h.d_2 d = (g.k.a.c.h.d_2) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        // Opens the sheet fully expanded; the container is looked up by the design_bottom_sheet
        // id.
        BottomSheetBehavior.H(bottomSheet).M(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.H(bottomSheet).w = true;
        BottomSheetBehavior.H(bottomSheet).K(true);
    }
}
