/*
 * Click handler for a bottom-sheet dialog's confirm button that dismisses the sheet and then
 * reports the confirmation.
 */
package app.transfer.ibft;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogConfirmListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final ConfirmAction callback;

    public DialogConfirmListener(BottomSheetDialog appDialog, ConfirmAction confirmAction) {
        this.dialog = appDialog;
        this.callback = confirmAction;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The callback is optional: with null the sheet still closes, because dismiss runs before
        // the check.
        if (callback != null) {
            callback.confirm();
        }
    }
}
