/*
 * Lays out the recent-search list in UIV3VNAChooseAddressActivity vertically, top to bottom, with
 * no reversed ordering.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RecentLocationLayoutManager extends LinearLayoutManager {

    public RecentLocationLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

}
