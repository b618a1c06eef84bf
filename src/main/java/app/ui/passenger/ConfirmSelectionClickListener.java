package app.ui.passenger;

import android.view.View;

import app.airline.ticket.list.StringListAdapter;
import g.k.a.c.h.d_2;

public class ConfirmSelectionClickListener implements View.OnClickListener {
    public final ItemSelectedCallback callback;
    public final StringListAdapter option;
    public final d_2 dialog;

    public ConfirmSelectionClickListener(ItemSelectedCallback callback, StringListAdapter option, d_2 dialog) {
        this.callback = callback;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reports the adapter's current selection before dismissing, so the callback runs while
        // the dialog is still showing.
        callback.onItemSelected(option.selectedItem, option.selectedPosition);
        dialog.dismiss();
    }
}
