package app.transfer.ibft;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the dialog first, then calls onRequestSelected() on the action. With a null action it only dismisses.
 */
public class DismissWithCallbackListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final ConfirmAction callback;

    public DismissWithCallbackListener(BottomSheetDialog dialog, ConfirmAction callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            this.callback.onRequestSelected();
        }
    }
}
