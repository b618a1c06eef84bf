/*
 * Grid layout manager that refuses scrolling on both axes. The activity uses it, with nested
 * scrolling off, for the napas grid so that grid does not scroll by itself.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
