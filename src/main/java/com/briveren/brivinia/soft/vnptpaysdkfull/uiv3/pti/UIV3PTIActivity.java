/*
 * Places a PtiPortalFragment in R.id.fragment on first creation. Back presses go through the
 * fragment back stack before they leave the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pti;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.insurance.pti.PtiPortalFragment;

/**
 * Hosts the insurance portal web view (PtiPortalFragment) in R.id.fragment; the fragment gets every
 * intent extra as its arguments.
 */
public class UIV3PTIActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            PtiPortalFragment fragment = new PtiPortalFragment();
            // Without extras the fragment gets an empty bundle, so its arguments are never null.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Entries the fragment pushed are popped one at a time. Back closes the activity only when
        // none are left.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
