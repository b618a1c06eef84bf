package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home;

import android.os.Bundle;

import c.b.c.i_2;
import c.o.b.i0;
import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

/**
 * Home host screen that places FragmentHomeUIV3 in R.id.frame, which this layout must define.
 */
public class SDKActivityHome extends i_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_home);
        new FragmentHomeUIV3();
        y fm = getSupportFragmentManager();
        i0 fragmentTransaction = new c.o.b.a_2(fm);
        fragmentTransaction.l(R.id.frame, new FragmentHomeUIV3(), null);
        fragmentTransaction.d((null));
        fragmentTransaction.f();
    }

    @Override
    public void onBackPressed() {
        AppUtils.onHomeBackPressed(this);
        finish();
    }
}
