/*
 * Hosts WalletChangePasswordFragment through the fragmentManager field inherited from
 * BaseActivity. Back pops that manager's back stack first and closes the activity only when the
 * stack is empty.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.changepassword;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import changepassword.ui.WalletChangePasswordFragment;

public class ChangePasswordActivity extends BaseActivity {

    public WalletChangePasswordFragment changePasswordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity_main);
        // Skipping the add when a fragment is already present keeps a restored fragment after
        // recreation.
        boolean processing = fragmentManager.findFragmentById(R.id.fragment) != null;
        if(!processing) {
            changePasswordFragment = new WalletChangePasswordFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragment, changePasswordFragment, null);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment level per press; the activity finishes only once no entries remain.
        if(fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack();
        else
            super.onBackPressed();
    }
}
