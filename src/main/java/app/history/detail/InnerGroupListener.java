/*
 * Serves as the HistoryClickListener for each group's WalletHistoryAdapter and holds the
 * GroupAdapter that built it.
 */
package app.history.detail;

import app.wallet.history.WalletHistoryAdapter;

public class InnerGroupListener implements WalletHistoryAdapter.HistoryClickListener
{
    public InnerGroupListener(GroupAdapter owner)
    {
        this.owner = owner;
    }

    public final GroupAdapter owner;
}
