/*
 * Wraps another click listener. On click it first dismisses the bottom sheet, then passes the same
 * view to the wrapped listener, which therefore runs with the sheet already closed.
 */
package app.transfer.ibft;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissThenClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final View.OnClickListener listener;

    public DismissThenClickListener(BottomSheetDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onClick(view);
    }
}
