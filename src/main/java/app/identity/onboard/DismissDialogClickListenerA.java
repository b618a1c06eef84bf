package app.identity.onboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Only dismisses the dialog.
 */
public class DismissDialogClickListenerA implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogClickListenerA(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
