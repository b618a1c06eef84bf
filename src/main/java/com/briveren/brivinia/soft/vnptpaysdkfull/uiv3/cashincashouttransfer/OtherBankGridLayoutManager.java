/*
 * A GridLayoutManager with the given span count whose scroll checks are fixed to false, so the
 * grid it lays out cannot be scrolled by the RecyclerView that uses it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose scroll checks always answer false.
 */
public class OtherBankGridLayoutManager extends GridLayoutManager {

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context The current context
     * @param spanCount    The number of columns in the grid
     */
    public OtherBankGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Both overrides return a constant false. The activity uses this manager for the three-column
     * other-bank list, whose nested scrolling is disabled.
     */
    @Override
    public boolean canScrollVertically() {
        // RecyclerView also skips fling on an axis whose check is false, so neither touch drags
        // nor flings move this grid.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
