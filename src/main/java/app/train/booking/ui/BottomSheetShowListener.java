package app.train.booking.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import g.k.a.c.h.d_2;

/**
 * Adjusts the BottomSheetBehavior of the dialog's design_bottom_sheet frame when it is shown. The
 * dialog must contain that frame by then.
 */
public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final d_2 dialog;

    public BottomSheetShowListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetBehavior<FrameLayout> mBehavior = BottomSheetBehavior.from((FrameLayout) this.dialog.findViewById(R.id.design_bottom_sheet));
        mBehavior.w = true;
        mBehavior.M(3);

    }

}
