/*
 * A GridLayoutManager subclass that only passes the context and span count to its parent, adding
 * nothing else.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class BankGridLayoutManager extends GridLayoutManager {

    public BankGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
