/*
 * Click listener that passes the adapter's selectedItem and selectedPosition to an
 * ItemSelectedCallback, then closes the bottom sheet.
 */
package app.ui.passenger;

import android.view.View;

import app.airline.ticket.list.StringListAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Confirms selection and triggers item selection
public class DoubleConfirmClickListener implements View.OnClickListener {
    public final ItemSelectedCallback callback;
    public final StringListAdapter option;
    public final BottomSheetDialog dialog;

    public DoubleConfirmClickListener(ItemSelectedCallback callback, StringListAdapter option, BottomSheetDialog dialog) {
        this.callback = callback;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Values are taken from the adapter when the click happens, and the callback is invoked
        // before dismiss, so it runs while the dialog is still showing.
        callback.onItemSelected(option.selectedItem, option.selectedPosition);
        dialog.dismiss();
    }
}
