package app.history.detail;

/**
 * The history screen a TransactionHistoryAdapter lists into; HistoryFilter shows its list or its
 * empty view after filtering.
 */
public class HistoryScreen implements TransactionHistoryAdapter.HistoryListener {
    public final HistoryFragment3 owner;

    public HistoryScreen(HistoryFragment3 owner) {
        this.owner = owner;
    }
}
