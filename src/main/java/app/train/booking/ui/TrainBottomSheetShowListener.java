package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import g.k.a.c.h.d_2;

/**
 * The shown dialog must be a d_2 that contains a design_bottom_sheet FrameLayout. Each from() call
 * returns that view's behaviour.
 */
public class TrainBottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        d_2 trainBottomSheetFragment = (d_2) dialog;
        FrameLayout bottomSheet = (FrameLayout) trainBottomSheetFragment.findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior.from(bottomSheet).M(3);
        BottomSheetBehavior.from(bottomSheet).w= true;
        BottomSheetBehavior.from(bottomSheet).K(true);
    }
}
