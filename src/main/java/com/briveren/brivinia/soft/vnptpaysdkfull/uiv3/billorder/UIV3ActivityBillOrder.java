package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.o.b.a_2;
import c.o.b.y;

import app.billing.electric.BillOrderStepTwoFragment;
import app.billing.electric.OrderFragment;
import app.billing.electric.RecentHistoryFragment;
import app.config.ApiConstants;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3ActivityBillOrder extends BaseActivity {
    public OrderFragment orderFragment;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evn);

        ApiConstants.pendingValueD = null;
        ApiConstants.pendingValueE = null;

        boolean orderFragmentExists = fragmentManager.J(R.id.fragment) != null;

        if (!orderFragmentExists) {
            Bundle bundle = null;
            try {
                bundle = getIntent().getBundleExtra("data");
            } catch (Exception ignore) {
            }

            if (bundle != null) {
                Fragment fragment = new BillOrderStepTwoFragment();
                fragment.setArguments(bundle);

                y fragmentManager = this.fragmentManager;
                a_2 fragmentTransaction = new a_2(fragmentManager);
                fragmentTransaction.l(R.id.fragment, fragment, null);
                fragmentTransaction.d(null);
                fragmentTransaction.f();
            } else {
                orderFragment = new OrderFragment();
                y fragmentManager = this.fragmentManager;
                a_2 fragmentTransaction = new a_2(fragmentManager);
                fragmentTransaction.l(R.id.fragment, orderFragment, null);
                fragmentTransaction.d(null);
                fragmentTransaction.f();
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.M() > 1)
            super.onBackPressed();
        else {
            ApiConstants.pendingValueA = null;
            finish();
        }
    }

    // Reloads the recent history tab when it is currently showing
    @Override
    public void reloadData(int i) {
        if (fragmentManager.J(R.id.fragment) instanceof OrderFragment) {
            if (orderFragment.fragments.get(1).isVisible() && orderFragment.fragments.get(1) instanceof RecentHistoryFragment){
                ((RecentHistoryFragment)orderFragment.fragments.get(1)).loadRecentHistory();
            }
        }
    }
}
