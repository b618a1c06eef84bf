/*
 * Runs the forgotten-password flow in R.id.frame, keeping the phone extra and a SessionManager
 * instance in public fields. onCreate shows the step-one fragment on first creation. onBackPressed
 * decides by the fragment currently in the frame: step one finishes the activity, the
 * compare-error fragment swallows back, and any other fragment gets the default handling.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.forgetpass.ui.CompareErrorFragment;
import app.forgetpass.ui.ForgetPasswordStepOneFragment;
import app.session.SessionManager;

public class UIV3ForgetPasswordActivty extends BaseActivity {

    /**
     * Null when the "phone" extra is absent.
     */
    public String phoneNumber;
    public SessionManager authHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_forget_password_activty);

        authHelper = SessionManager.getInstance(this);

        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("phone");
        }

        // This runs on first creation only; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            showInitialFragment();
        }
    }

    public void showInitialFragment() {

        ForgetPasswordStepOneFragment fragment = new ForgetPasswordStepOneFragment();
        FragmentManager fManager = getSupportFragmentManager();

        FragmentTransaction transaction = fManager.beginTransaction();
        // The step-one transaction is itself on the back stack, but back from step one finishes
        // the activity instead of popping to an empty frame.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, fragment, null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {

        // step one closes the screen; the compare error screen ignores back
        if (getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ForgetPasswordStepOneFragment) {
            finish();
        } else if (getSupportFragmentManager().findFragmentById(R.id.frame) instanceof CompareErrorFragment) {
            return;
        } else {
            // For any other step the default handling pops the back stack first and finishes the
            // activity only when it is empty.
            super.onBackPressed();
        }
    }
}
