/*
 * Click listener keeping one bottom-sheet dialog and calling dismiss on it for every click; the
 * clicked view is ignored.
 */
package app.ui.passenger;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// Dismisses a dialog when clicked
public class HideDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public HideDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
