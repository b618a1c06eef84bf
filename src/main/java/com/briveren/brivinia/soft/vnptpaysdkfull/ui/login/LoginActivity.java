/*
 * Hosts the login flow's first screen. On first creation it reads the "sessionTimeOut" flag from
 * the launching intent and places a PhoneInputFragment carrying that flag into the R.id.fragment
 * container. Back presses pop fragment back-stack entries before falling back to the default back
 * action. An exception during back handling is logged and the activity finishes instead of
 * crashing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.login.PhoneInputFragment;

public class LoginActivity extends BaseActivity {

    /**
     * Log tag built from the fully qualified class name; used only when back handling throws.
     */
    public static final String logTag = LoginActivity.class.getName();
    /**
     * Stays false when the launching intent has no "sessionTimeOut" extra, because of the default
     * passed at the read in onCreate.
     */
    public boolean sessionTimedOut;
    public PhoneInputFragment loginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        Intent intent = getIntent();
        // getIntent() is used without a null check here, unlike in onBackPressed.
        sessionTimedOut = intent.getBooleanExtra("sessionTimeOut", false);

        final Bundle args;
        // Only attach the phone input screen when no fragment is shown yet
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            args = new Bundle();
            loginFragment = new PhoneInputFragment();
            // The flag is forwarded under the same key, "sessionTimeOut", so the fragment reads it
            // as the activity did.
            args.putBoolean("sessionTimeOut", sessionTimedOut);
            loginFragment.setArguments(args);
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.replace(R.id.fragment, loginFragment, null);
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved. The transaction may then be lost on restore.
            t.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        boolean changePhone = false;
        if (getIntent() != null) {
            changePhone = getIntent().getBooleanExtra("changePhone", false);
        }

        try {

            // Back is consumed without calling super when fragmentManager.getBackStackEntryCount() is above zero and the platform
            // fragment manager is destroyed or fragmentManager.popBackStackImmediate() returns true.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                } else if (fragmentManager.popBackStackImmediate()) {
                    return;
                }
            }
            super.onBackPressed();

        } catch (Exception e) {
            // The error is printed and logged with the " COMMON " prefix, and then finish() ends
            // the activity, so the back press still leaves the screen.
            e.printStackTrace();
            Log.e(logTag, " COMMON " + e.getMessage());
            finish();

        }
    }

}
