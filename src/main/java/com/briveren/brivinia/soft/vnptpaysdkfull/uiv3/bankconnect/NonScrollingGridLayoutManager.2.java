package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that reports no scrolling in either direction. It always lays out items in n columns.
 */
public class NonScrollingGridLayoutManager extends GridLayoutManager {

    public NonScrollingGridLayoutManager(Context context, int n) {
        super(context, n);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    //Custom layout manager to prevent list scrolling
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
