/*
 * Reads the optional IS_MM flag from the launching intent and inflates profile_activity_main. It
 * then puts an IdentityInfoFragment into the R.id.fragment container only when that container
 * holds no fragment yet. The back button pops the fragment back stack first and leaves the
 * activity only once the stack is empty.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ekyc.avatar.IdentityInfoFragment;

public class IdentificationActivity extends BaseActivity {
    public IdentityInfoFragment fragment;
    /**
     * Defaults to false when there is no intent or no IS_MM extra, and is assigned only in
     * onCreate.
     */
    public boolean isMm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            this.isMm = getIntent().getBooleanExtra("IS_MM", false);
        }
        setContentView(R.layout.profile_activity_main);
        boolean hasFragment = true;
        // A new fragment is created only when findFragmentById(R.id.fragment) returns null. Otherwise the field
        // fragment stays null.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            hasFragment = false;
        }
        if (!hasFragment) {
            this.fragment = new IdentityInfoFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, this.fragment, null);
            // commitAllowingStateLoss lets the commit proceed even if the activity state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // When getBackStackEntryCount() is above zero, popBackStack() runs instead of super.onBackPressed().
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();

        } else {
            super.onBackPressed();
        }
    }
}
