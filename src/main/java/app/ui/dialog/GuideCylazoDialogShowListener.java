/*
 * On show, finds the bottom sheet's container and sets it expanded, skips the collapsed state and
 * keeps it hideable. The sheet therefore opens at full height, and a swipe down hides it rather
 * than stopping halfway.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telviren.idg.sdk.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class GuideCylazoDialogShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        // The cast holds because only the guide dialog's BottomSheetDialog registers this
        // listener.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
        BottomSheetBehavior.from(frameLayout).setHideable(true);
    }
}
