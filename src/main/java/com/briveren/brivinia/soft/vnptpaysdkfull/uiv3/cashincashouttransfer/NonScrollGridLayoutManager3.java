package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose scroll checks always answer false.
 */
public class NonScrollGridLayoutManager3 extends GridLayoutManager {

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context The current context
     * @param spanCount    The number of columns in the grid
     */
    public NonScrollGridLayoutManager3(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Both overrides take no arguments and return a constant false, so the answer never depends on
     * item count or span count.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
