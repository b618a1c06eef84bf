package com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashout;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.cashout.ui.CashOutRequestFragment;

public class CashOutActivity extends BaseActivity {

    public CashOutRequestFragment cashOutFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // The fragment is added only into an empty container, so a recreated activity keeps its
        // restored fragment and does not stack a second CashOutRequestFragment.
        boolean processing = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if(!processing) {
            cashOutFragment = new CashOutRequestFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment, cashOutFragment, null);
            ft.commit();
        }
    }
}
