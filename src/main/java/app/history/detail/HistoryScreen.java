/*
 * Implements the history listener and keeps the HistoryTransactionsTabFragment it was built with
 * as its only, final state.
 */
package app.history.detail;

/**
 * The history screen a TransactionHistoryAdapter lists into; HistoryFilter shows its list or its
 * empty view after filtering.
 */
public class HistoryScreen implements TransactionHistoryAdapter.HistoryListener {
    public final HistoryTransactionsTabFragment owner;

    public HistoryScreen(HistoryTransactionsTabFragment owner) {
        this.owner = owner;
    }
}
