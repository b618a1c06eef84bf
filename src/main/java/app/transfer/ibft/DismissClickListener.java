/*
 * On a click, dismisses the bottom-sheet dialog given at construction and does nothing else, so
 * the sheet closes without any choice being made.
 */
package app.transfer.ibft;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
