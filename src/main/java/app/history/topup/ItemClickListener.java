/*
 * Reads the clicked row's position and, when the adapter has a callback, its record, but takes no
 * further action with them.
 */
package app.history.topup;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

public class ItemClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;

    public ItemClickListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final int position = (int) view.getTag();

        // A null callback ends the click before the record is read.
        if (adapter.callback == null)
            return;

        TransactionHistory history = adapter.items.get(position);
    }
}
