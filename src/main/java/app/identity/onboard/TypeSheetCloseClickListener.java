/*
 * Closes the bottom sheet passed in at construction. One instance serves one dialog and reports no
 * selection.
 */
package app.identity.onboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Only dismisses the dialog.
 */
public class TypeSheetCloseClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public TypeSheetCloseClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
