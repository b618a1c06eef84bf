/*
 * Serves as the click listener for each group's HistoryAdapter and holds the
 * TransactionHistoryAdapter that created it.
 */
package app.history.detail;

import app.wallet.history.HistoryAdapter;

public class InnerRecordListener implements HistoryAdapter.HistoryClickListener
{
    public InnerRecordListener(TransactionHistoryAdapter owner)
    {
        this.owner = owner;
    }

    public final TransactionHistoryAdapter owner;
}
