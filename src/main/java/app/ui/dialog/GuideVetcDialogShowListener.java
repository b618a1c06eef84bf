package app.ui.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import g.k.a.c.h.d_2;

public class GuideVetcDialogShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout = (FrameLayout) ((d_2) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.H(frameLayout).M(3);
        BottomSheetBehavior.H(frameLayout).w = true;
        BottomSheetBehavior.H(frameLayout).K(true);
    }
}
