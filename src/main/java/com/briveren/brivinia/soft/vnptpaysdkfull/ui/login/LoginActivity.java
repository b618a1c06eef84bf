package com.briveren.brivinia.soft.vnptpaysdkfull.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.login.PhoneInputFragment;

/**
 * Entry screen that hosts PhoneInputFragment and passes the "sessionTimeOut" extra on to it as a
 * fragment argument.
 */
public class LoginActivity extends BaseActivity {

    public static final String logTag = LoginActivity.class.getName();
    public boolean sessionTimedOut;
    public PhoneInputFragment loginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        Intent intent = getIntent();
        // A missing extra reads as false, so a plain launch counts as no timeout.
        sessionTimedOut = intent.getBooleanExtra("sessionTimeOut", false);

        final Bundle args;
        final y fm = fragmentManager;
        // Only attach the phone input screen when no fragment is shown yet
        if (fm.J(R.id.fragment) == null) {
            args = new Bundle();
            loginFragment = new PhoneInputFragment();
            args.putBoolean("sessionTimeOut", sessionTimedOut);
            loginFragment.setArguments(args);
            c.o.b.a_2 t = new c.o.b.a_2(fm);
            t.l(R.id.fragment, loginFragment, null);
            t.f();
        }
    }

    @Override
    public void onBackPressed() {
        boolean changePhone = false;
        if (getIntent() != null) {
            changePhone = getIntent().getBooleanExtra("changePhone", false);
        }

        // Any exception while handling back is logged and the activity finishes instead of
        // crashing.
        try {

            y fm = fragmentManager;

            // Back is consumed without calling super when fm.M() is above zero and the platform
            // fragment manager is destroyed or fm.d0() returns true.
            if (fm.M() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                } else if (fm.d0()) {
                    return;
                }
            }
            super.onBackPressed();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, " COMMON " + e.getMessage());
            finish();

        }
    }

}
