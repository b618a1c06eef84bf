/*
 * Forwards a click on the filter area to the fragment's listener, carrying the fragment's current
 * status filter, channel code, keyword and channel group so the filter screen can open with the
 * present selection.
 */
package productlist.fragment;

import android.view.View;

import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;

public final class FilterClickListener implements View.OnClickListener {
    public final ProductListFragment fragment;

    @Override
    public final void onClick(View view) {
        ItemStatusAndSearch item = new ItemStatusAndSearch(
                fragment.statusFilter,
                fragment.category.getChannel().code,
                fragment.keyword,
                fragment.category.getChannel().group
        );
        boolean canReward = fragment.isPremiumRole();
        // Passes 2 when isPremiumRole() is true and 1 otherwise; the item is built before this
        // choice, so both cases get the same filter state.
        fragment.listener.onStatusTabSelected(canReward ? 2 : 1, item);
    }

    public FilterClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
}
