/*
 * Hosts a BillInquiryFragment in R.id.fragment and hands it this activity's intent extras as its
 * arguments. The fragment is created only when the container is empty, so after recreation the
 * restored fragment is kept. Back presses pop the inherited fragmentManager's back stack before
 * leaving the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.finance;

import android.content.Intent;
import android.os.Bundle;

import app.ui.billinquiry.BillInquiryFragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3FinanceActivity extends BaseActivity {
    /**
     * Set only when a new fragment is created, so it stays null after the activity is recreated.
     */
    public BillInquiryFragment evnFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);

        boolean restoring = fragmentManager.findFragmentById(R.id.fragment) != null;
        if (!restoring) {
            evnFragment = new BillInquiryFragment();
            evnFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, evnFragment, null);
            // Commits even if state was already saved, accepting that the change may be lost in
            // that case.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // handle back inside fragments
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }
}
