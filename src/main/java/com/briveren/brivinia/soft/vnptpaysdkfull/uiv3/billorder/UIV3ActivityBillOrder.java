/*
 * Hosts the bill-order flow in a single fragment container. onCreate clears two pending values
 * held statically in ApiConstants. Unless the container already holds a restored fragment, it then
 * opens either BillOrderStepTwoFragment with the intent's data bundle or a fresh OrderFragment.
 * Back presses pop fragments until only the first remains, then clear pendingValueA and close.
 * handleAction refreshes the recent history tab.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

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

        // After recreation the fragment manager restores the previous fragment into the container,
        // so adding one again here would stack a duplicate.
        boolean orderFragmentExists = fragmentManager.findFragmentById(R.id.fragment) != null;

        if (!orderFragmentExists) {
            Bundle bundle = null;
            try {
                // A non-null data bundle starts the flow at step two; any exception while reading
                // it is ignored and treated as no bundle.
                bundle = getIntent().getBundleExtra("data");
            } catch (Exception ignore) {
            }

            if (bundle != null) {
                Fragment fragment = new BillOrderStepTwoFragment();
                fragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, fragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                orderFragment = new OrderFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, orderFragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment is also on the back stack, so a count of 1 means only it is left.
        // Popping it would empty the container, so the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() > 1)
            super.onBackPressed();
        else {
            ApiConstants.pendingValueA = null;
            finish();
        }
    }

    // Reloads the recent history tab when it is currently showing
    @Override
    public void handleAction(int i) {
        Fragment current = fragmentManager.findFragmentById(R.id.fragment);
        if (current instanceof OrderFragment) {
            orderFragment = (OrderFragment) current;
            // Only index 1 of the order fragment's list is checked, and the cast happens only
            // after instanceof confirms the type.
            if (orderFragment.fragments.get(1).isVisible() && orderFragment.fragments.get(1) instanceof RecentHistoryFragment){
                ((RecentHistoryFragment)orderFragment.fragments.get(1)).loadRecentHistory();
            }
        }
    }
}
