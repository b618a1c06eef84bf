/*
 * Callback for history item rows that holds a reference to the owning grouped adapter.
 */
package app.history.topup;

public class ItemListener implements HistoryAdapter.Callback {
    public final TransactionHistoryAdapter adapter;

    public ItemListener(TransactionHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
