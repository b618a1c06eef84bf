/*
 * Hosts PhoneInputFragment in the shared activity_evn layout and routes back presses through the
 * fragment back stack before closing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.auth.ui.PhoneInputFragment;

/**
 * Phone login screen (PhoneInputFragment and the password / OTP steps it pushes into R.id.fragment).
 * The fragment gets every intent extra as its arguments ("action", "NEED_KEEP"); with action
 * LOGIN_V3 the flow ends with RESULT_OK back to the caller.
 */
public class LoginInputPhoneWithFragment extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            PhoneInputFragment fragment = new PhoneInputFragment();
            // getExtras() is null for an intent without extras, so an empty Bundle keeps the
            // fragment's arguments non-null.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops the password or OTP step first. Only the first step lets the activity close.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
