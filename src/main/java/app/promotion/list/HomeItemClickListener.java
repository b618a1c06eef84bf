/*
 * Handles a tap on a home item row. It reads the position that HomeItemAdapter stored as the view
 * tag and, if a listener is set, hands it the item at that position.
 */
package app.promotion.list;

import android.view.View;

public class HomeItemClickListener implements View.OnClickListener {
    public final HomeItemAdapter adapter;

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        if (adapter.listener != null) {
            adapter.listener.onHomeItemClick(adapter.items.get(tag));
        }
    }

    public HomeItemClickListener(HomeItemAdapter adapter) {
        this.adapter = adapter;
    }
}
