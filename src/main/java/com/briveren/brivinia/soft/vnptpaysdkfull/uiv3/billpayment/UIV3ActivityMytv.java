/*
 * Shows the TV bill fragment on its own page. onCreate sets the single-container layout and
 * attaches the fragment once, with every launching extra as an argument, and skips this step when
 * the system restores the page. Back presses unwind fragment entries first.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.bill.history.TelecomBillFragment;

/**
 * Hosts the MyTV bill screen (TelecomBillFragment) in R.id.fragment. The fragment gets every
 * intent extra as its arguments ("AUTOPAY" switches it to automatic-payment registration).
 */
public class UIV3ActivityMytv extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);

        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            TelecomBillFragment fragment = new TelecomBillFragment();
            // Missing extras become an empty Bundle, so the fragment can read its arguments
            // without a null check.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Fragment entries are popped one per press, and the page closes only once none are left.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
