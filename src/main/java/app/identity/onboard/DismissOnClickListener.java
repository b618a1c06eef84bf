/*
 * Click listener that dismisses the bottom-sheet dialog given at construction each time its view
 * is clicked.
 */
package app.identity.onboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissOnClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissOnClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
