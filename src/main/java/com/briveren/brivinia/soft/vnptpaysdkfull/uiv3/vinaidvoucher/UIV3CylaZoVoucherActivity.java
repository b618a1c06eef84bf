/*
 * Builds the tuition or voucher screen in R.id.fragment on first creation only and leaves restored
 * fragments alone. The back key pops the fragment back stack one entry at a time and falls through
 * to the default handling once the stack is empty.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vinaidvoucher;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.wallet.cylazo.CylaZoTuitionFragment;
import app.wallet.cylazo.CylazoVoucherFragment;

/**
 * Hosts CylaZoTuitionFragment in R.id.fragment when the launch intent carries a "data" bundle, and
 * CylazoVoucherFragment otherwise.
 */
public class UIV3CylaZoVoucherActivity extends BaseActivity {
    /**
     * Assigned only when onCreate creates the voucher screen here; otherwise it stays null.
     */
    public CylazoVoucherFragment voucherTabFragment;


    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        boolean isFragmentLoaded = fragmentManager.findFragmentById(R.id.fragment) != null;
        if (!isFragmentLoaded) {
            Bundle data = null;
            try {
                // An exception from reading the extra is swallowed and leads to the voucher
                // screen.
                data = getIntent().getBundleExtra("data");
            } catch (Exception e) {
            }
            if (data != null) {
                Fragment fragment = new CylaZoTuitionFragment();
                fragment.setArguments(data);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, fragment, null);
                transaction.commitAllowingStateLoss();
            } else {
                voucherTabFragment = new CylazoVoucherFragment();
                // The voucher screen gets the intent's full extras, or null when there are none.
                voucherTabFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, voucherTabFragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
    }


    /**
     * Adds nothing to the inherited handling; the screen chosen in onCreate stays for later
     * intents.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
