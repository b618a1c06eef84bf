/*
 * Hosts BillInquiryFragment in the shared activity_evn layout, filling in a default service code,
 * and unwinds the fragment back stack before closing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mafc;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billinquiry.BillInquiryFragment;

/**
 * MAFC loan repayment: hosts the finance bill inquiry (BillInquiryFragment) for service code MAFC
 * in R.id.fragment, with every intent extra ("DATA") as its arguments.
 */
public class UIV3FinanceMafcActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            BillInquiryFragment fragment = new BillInquiryFragment();
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            // A caller-supplied serviceCode wins. The default is added only when the key is
            // missing or holds null.
            if (args.getString("serviceCode") == null) {
                args.putString("serviceCode", "MAFC");
            }
            fragment.setArguments(args);
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns through the inquiry steps pushed on the stack before the activity finishes.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
