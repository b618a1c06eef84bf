/*
 * Wraps a HistoryListFragment as a history event listener so that click handlers can cast back to
 * it and reach the fragment.
 */
package app.history.topup;

public class FragmentHolder implements TransactionHistoryAdapter.HistoryEventListener {
    public final HistoryListFragment fragment;
    public FragmentHolder(HistoryListFragment fragment){
        this.fragment = fragment;
    }
}
