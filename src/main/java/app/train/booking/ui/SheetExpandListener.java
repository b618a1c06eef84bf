package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import app.sheet.AppDialog;

public class SheetExpandListener implements DialogInterface.OnShowListener
{
    @Override
    public void onShow(DialogInterface dialog)
    {
        // The cast assumes the AppDialog created in DateRangeSheetFragment.onCreateDialog.
        AppDialog d = (AppDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        // The sheet opens in STATE_EXPANDED rather than peeking.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet).w = true;
        BottomSheetBehavior.from(bottomSheet).K(true);
    }
}
