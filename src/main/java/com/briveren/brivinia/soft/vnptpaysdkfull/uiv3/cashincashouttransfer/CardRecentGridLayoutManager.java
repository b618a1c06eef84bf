/*
 * GridLayoutManager subclass that only passes the context and column count through, adding no
 * behaviour of its own.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CardRecentGridLayoutManager extends GridLayoutManager {

    public CardRecentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
