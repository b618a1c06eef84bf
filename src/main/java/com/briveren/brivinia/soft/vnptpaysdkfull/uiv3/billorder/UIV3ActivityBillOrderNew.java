/*
 * Bill-order host like UIV3ActivityBillOrder, but it always starts at a fresh OrderFragment, with
 * no data-bundle branch and no handleAction refresh. It clears pendingValueD and pendingValueE on
 * create and pendingValueA on the final back press.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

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

        // Adding is skipped when the container already holds a fragment restored after recreation.
        boolean orderFragmentExists = fragmentManager.findFragmentById(R.id.fragment) != null;

        if (!orderFragmentExists) {

                orderFragment = new OrderFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, orderFragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();


        }
    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the initial OrderFragment remains, so back closes the activity
        // instead of emptying the container.
        if (fragmentManager.getBackStackEntryCount() > 1)
            super.onBackPressed();
        else {
            ApiConstants.pendingValueA = null;
            finish();
        }
    }

}
