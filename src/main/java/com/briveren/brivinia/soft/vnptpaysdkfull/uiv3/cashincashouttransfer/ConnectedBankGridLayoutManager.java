/*
 * Lays items out as a GridLayoutManager with the given span count and default vertical
 * orientation, but reports that neither axis can scroll, so RecyclerView never scrolls this grid
 * by itself.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose scroll checks always answer false.
 */
public class ConnectedBankGridLayoutManager extends GridLayoutManager {

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context The current context
     * @param spanCount    The number of columns in the grid
     */
    public ConnectedBankGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Both overrides return a constant false. showBankLists uses this manager for the three-column
     * connected-account list, with nested scrolling disabled.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        // In vertical orientation the superclass already answers false here. The override keeps
        // the answer fixed even if setOrientation later switches the grid to horizontal.
        return false;
    }
}
