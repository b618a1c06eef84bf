/*
 * Click listener that dismisses the bottom-sheet dialog it holds on each click, without looking at
 * the clicked view.
 */
package app.ui.passenger;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SkipDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public SkipDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
