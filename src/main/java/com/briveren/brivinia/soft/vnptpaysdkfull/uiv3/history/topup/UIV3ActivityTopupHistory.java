package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.topup;

import android.os.Bundle;

import c.o.b.a_2;
import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.topup.HistoryPagerFragment;

/**
 * Hosts HistoryPagerFragment in R.id.frameLayout and reports itself as an identification screen to
 * BaseActivity.
 */
public class UIV3ActivityTopupHistory extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must define R.id.frameLayout, the container id passed below.
        setContentView(R.layout.activity_topup_history);
        y fragmentManager = getSupportFragmentManager();
        a_2 fragmentTransaction = new a_2(fragmentManager);
        HistoryPagerFragment historyPagerFragment = new HistoryPagerFragment();
        fragmentTransaction.l(R.id.frameLayout, historyPagerFragment, null);
        fragmentTransaction.f();
    }
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pop the back stack first, close the screen when it is empty
        if (fragmentManager.M() > 0) {
            fragmentManager.c0();
        } else {
            finish();
        }
    }
}
