/*
 * Opens the transaction detail activity for the tapped row of a TopupHistoryItemAdapter. It goes
 * from that adapter's listener, cast to SendItemListener, to the owning adapter's event listener,
 * cast to FragmentHolder, and uses that fragment to start the activity. A null listener at either
 * step stops the click.
 */
package app.history.topup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;

/**
 * Listener for opening transaction detail
 */
public class OpenDetailListener implements View.OnClickListener {
    /**
     * Supplies the row records through transactions and the click listener through listener.
     */
    public final TopupHistoryItemAdapter adapter;

    public OpenDetailListener(TopupHistoryItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        TopupHistoryItemAdapter.OnHistoryItemClickListener listener = adapter.listener;
        if (listener == null)
            return;
        TransactionHistory history = adapter.transactions.get(position);

        // The listener must be a SendItemListener, and its event listener a FragmentHolder, or
        // these casts throw.
        SendItemListener itemListener = ((SendItemListener) listener);
        TransactionHistoryAdapter.HistoryEventListener eventListener = itemListener.adapter.listener;
        if (eventListener == null)
            return;
        FragmentHolder holder = (FragmentHolder) eventListener;
        Intent intent = new Intent(holder.fragment.getContext(), UIV3HistoryActivityDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("history", history);
        // The record travels inside a nested bundle: key "history" in a Bundle stored under the
        // extra "bundle".
        intent.putExtra("bundle", bundle);
        holder.fragment.startActivity(intent);
    }
}
