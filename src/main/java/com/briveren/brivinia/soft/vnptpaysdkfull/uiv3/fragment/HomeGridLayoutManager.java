/*
 * A RecyclerView grid layout manager that passes the context and span count unchanged to
 * GridLayoutManager, which lays the spans out in vertical rows.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class HomeGridLayoutManager extends GridLayoutManager {
    public HomeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
