/*
 * Click listener that hides the given bottom sheet dialog on tap; hiding keeps the dialog object
 * so it can be shown again.
 */
package app.bill.history;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogHideClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogHideClickListener2(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hide();
    }
}
