package com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment;

import android.os.Bundle;

import c.o.b.a_2;
import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.billpayment.history.BillHistoryFragment;

public class BillPaymentHistoryListActivity extends BaseActivity {

    public BillHistoryFragment historyFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        if ((getSupportFragmentManager().J(R.id.fragment) != null)) return;

        historyFragment = new BillHistoryFragment();
        y v4Fm = getSupportFragmentManager();
        a_2 v4FmTransact = new a_2(v4Fm);
        v4FmTransact.l(R.id.fragment, historyFragment, null);
        v4FmTransact.f();
    }

}
