/*
 * Flips the expanded flag of the row whose position is in the clicked view's tag, then has the
 * adapter rebind that row, which swaps the arrow icon and the detail layout's visibility.
 */
package app.history.topup;

import android.view.View;

public class ExpandToggleListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public ExpandToggleListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        boolean expanded = adapter.items.get(position).isExpanded();
        adapter.items.get(position).setExpanded(!expanded);
        // false value = arrow_down , true value = arrow_up
        adapter.notifyItemChanged(position);
    }
}
