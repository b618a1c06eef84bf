/*
 * When the given bottom-sheet dialog is shown, looks up the behaviour of its design_bottom_sheet
 * view and opens the sheet fully expanded, with the collapsed state skipped.
 */
package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The dialog must by now contain a design_bottom_sheet FrameLayout, since the lookup runs
        // on each show and the cast and from() need that view.
        BottomSheetBehavior<FrameLayout> mBehavior = BottomSheetBehavior.from((FrameLayout) this.dialog.findViewById(R.id.design_bottom_sheet));
        mBehavior.setSkipCollapsed(true);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

}
