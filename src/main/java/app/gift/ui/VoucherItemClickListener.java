/*
 * Handles a click on a voucher row by making it the adapter's selection. It reads the row position
 * from the view tag, which VoucherAdapter sets to an Integer on every bind. A click on the row
 * that is already selected does nothing. Otherwise it records the old selection, informs the
 * adapter's listener, and redraws both the old and new rows so only the new one shows the
 * highlighted border.
 */
package app.gift.ui;

import android.view.View;

// File: VoucherItemClickListener.java
public class VoucherItemClickListener implements View.OnClickListener {
    public final VoucherAdapter adapter;

    public VoucherItemClickListener(VoucherAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        if (adapter.selectedPosition != position) {
            // previousPosition must be set before selectedPosition changes, or the old index is
            // lost and its row keeps the highlight.
            adapter.previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            VoucherAdapter.VoucherSelectListener listener = adapter.listener;
            if (listener != null) {
                listener.onSelected(position);
            }
            // Update both previous and current selection UI
            this.adapter.notifyItemChanged(this.adapter.previousPosition);
            this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        }
    }
}
