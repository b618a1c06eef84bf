/*
 * Shows the Internet bill fragment full screen. onCreate inflates the single-container layout and,
 * only when no fragment is attached yet (a fresh start rather than a restore), adds it with all
 * launching extras as its arguments. onBackPressed pops the fragment back stack before it closes
 * the page.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.bill.history.InternetBillFragment;

/**
 * Hosts the Internet bill screen (InternetBillFragment) in R.id.fragment. The fragment gets every
 * intent extra as its arguments ("AUTOPAY" switches it to automatic-payment registration).
 */
public class UIV3ActivityInternetVNPT extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);

        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            InternetBillFragment fragment = new InternetBillFragment();
            // With no extras an empty Bundle is passed, so the fragment's arguments are never
            // null.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // A press removes one fragment entry while any remain; otherwise the activity finishes
        // normally.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
