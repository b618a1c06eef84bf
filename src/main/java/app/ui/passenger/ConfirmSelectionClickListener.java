/*
 * Click listener that reports the adapter's current selected item and position to an
 * ItemSelectedCallback, then dismisses the bottom sheet.
 */
package app.ui.passenger;

import android.view.View;

import app.airline.ticket.list.StringListAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ConfirmSelectionClickListener implements View.OnClickListener {
    public final ItemSelectedCallback callback;
    public final StringListAdapter option;
    public final BottomSheetDialog dialog;

    public ConfirmSelectionClickListener(ItemSelectedCallback callback, StringListAdapter option, BottomSheetDialog dialog) {
        this.callback = callback;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter fields are read at click time, and the callback runs before the dialog is
        // dismissed.
        callback.onItemSelected(option.selectedItem, option.selectedPosition);
        dialog.dismiss();
    }
}
