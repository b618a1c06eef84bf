/*
 * Click listener that dismisses its bottom-sheet dialog on any click; the view argument of onClick
 * is not read.
 */
package app.ui.passenger;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class OkDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public OkDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
