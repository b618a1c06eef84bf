/*
 * A vertical, non-reversed LinearLayoutManager that the history screen gives its second grouped
 * list; it adds no behaviour of its own.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerTwo extends LinearLayoutManager {
    public LinearLayoutManagerTwo(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }
}
