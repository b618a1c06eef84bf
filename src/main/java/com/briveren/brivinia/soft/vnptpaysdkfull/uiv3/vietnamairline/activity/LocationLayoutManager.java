/*
 * Lays out the full airport list in UIV3VNAChooseAddressActivity as a vertical, top-to-bottom
 * list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LocationLayoutManager extends LinearLayoutManager {

    public LocationLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

}
