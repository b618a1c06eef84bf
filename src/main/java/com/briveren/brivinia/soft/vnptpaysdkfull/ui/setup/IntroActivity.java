/*
 * Started by SplashActivity with the splash intent's extras. It sets activity_evn, adds
 * WalletIntroFragment only on a fresh start, and lets back presses pop fragment entries before
 * leaving.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.signup.WalletIntroFragment;

/**
 * Hosts the three-page intro (WalletIntroFragment) in R.id.fragment; the fragment gets every intent
 * extra as its arguments.
 */
public class IntroActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            WalletIntroFragment fragment = new WalletIntroFragment();
            // A new empty Bundle is used when there are no extras, so the fragment's arguments are
            // never null.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one fragment entry; the activity closes only once the back stack is
        // empty.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
