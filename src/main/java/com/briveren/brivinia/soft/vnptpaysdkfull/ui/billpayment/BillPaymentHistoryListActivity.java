/*
 * Hosts BillHistoryFragment inside the home_activity layout's fragment container. When the
 * activity is recreated, the fragment manager restores the existing fragment, so onCreate returns
 * early instead of adding a second copy.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.billpayment.history.BillHistoryFragment;

public class BillPaymentHistoryListActivity extends BaseActivity {

    public BillHistoryFragment historyFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        if ((getSupportFragmentManager().findFragmentById(R.id.fragment) != null)) return;

        historyFragment = new BillHistoryFragment();
        FragmentManager v4Fm = getSupportFragmentManager();
        FragmentTransaction v4FmTransact = v4Fm.beginTransaction();
        v4FmTransact.replace(R.id.fragment, historyFragment, null);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // at the cost of possibly losing this transaction.
        v4FmTransact.commitAllowingStateLoss();
    }

}
