/*
 * Handles a row tap for a recent-bank adapter by reading the row's tag as an int position. The tag
 * must hold a boxed Integer before the tap, or the cast throws.
 */
package app.transfer.ibft;

import android.view.View;

/**
 * Row tap of the recent-bank list. The row's tag holds its bound position; the adapter's listener
 * gets that bank and position.
 */
public class RecentBankItemClickListener implements View.OnClickListener {
    public final BankRecentAdapter adapter;

    public RecentBankItemClickListener(BankRecentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        if (adapter.listener != null) {
            adapter.listener.onBankSelectedAt(adapter.banks.get(position), position);
        }
    }
}
