/*
 * Subclasses GridLayoutManager only to turn off scrolling on both axes, so the list it manages
 * stays put while its rows are laid out at the chosen span count.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose scroll checks always answer false.
 */
public class DefaultBankGridLayoutManager extends GridLayoutManager {

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context The current context
     * @param spanCount    The number of columns in the grid
     */
    public DefaultBankGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Both overrides return a constant false. The activity gives this manager to bankListView at
     * six columns until connected accounts load.
     */
    @Override
    public boolean canScrollVertically() {
        // RecyclerView checks this before handling a drag, a fling or scrollBy on the vertical
        // axis. A false answer makes it ignore all of them.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
