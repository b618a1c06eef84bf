package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import c.o.b.a_2;
import c.o.b.y;

import app.billing.electric.OrderFragment;
import app.config.ApiConstants;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3ActivityBillOrderNew extends BaseActivity {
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

                orderFragment = new OrderFragment();
                y fragmentManager = this.fragmentManager;
                a_2 fragmentTransaction = new a_2(fragmentManager);
                fragmentTransaction.l(R.id.fragment, orderFragment, null);
                fragmentTransaction.d(null);
                fragmentTransaction.f();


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

}
