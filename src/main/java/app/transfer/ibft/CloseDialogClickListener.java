/*
 * Dismisses the bottom sheet dialog given at construction when clicked, and does nothing else.
 */
package app.transfer.ibft;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CloseDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CloseDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
