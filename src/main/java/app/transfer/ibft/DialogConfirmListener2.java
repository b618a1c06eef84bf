/*
 * On click, closes the given bottom sheet and then calls onTransferSelected on the callback, if
 * one was supplied.
 */
package app.transfer.ibft;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


public class DialogConfirmListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final ConfirmAction callback;
    public DialogConfirmListener2(BottomSheetDialog dialog, ConfirmAction cb) {
        this.dialog = dialog;
        this.callback = cb;
    }
    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the callback runs, and this happens even when the callback
        // is null.
        dialog.dismiss();
        if (callback != null) callback.onTransferSelected();
    }
}
