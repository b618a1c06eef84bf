package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The shown dialog must be a BottomSheetDialog that contains a design_bottom_sheet FrameLayout. Each from() call
 * returns that view's behaviour.
 */
public class TrainBottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog trainBottomSheetFragment = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) trainBottomSheetFragment.findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
    }
}
