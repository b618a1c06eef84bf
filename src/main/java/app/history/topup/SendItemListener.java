/*
 * Click listener for top-up history items that holds a reference to the owning grouped adapter.
 */
package app.history.topup;

public class SendItemListener implements TopupHistoryItemAdapter.OnHistoryItemClickListener {
    public final TransactionHistoryAdapter adapter;

    public SendItemListener(TransactionHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
