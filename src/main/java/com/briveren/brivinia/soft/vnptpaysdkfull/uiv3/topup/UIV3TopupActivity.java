/*
 * Hosts the top-up screen: on a fresh start it puts a TopupFragment into the fragment container
 * and passes it the phone number read from the launching intent, while a recreated instance keeps
 * the fragment the system restored. A back-stack listener is registered in onCreate and removed in
 * onDestroy; it removes any attached PaymentDetailFragment once the back stack empties. Back
 * presses pop the back stack first. With an empty stack, a launch flagged FROM_SUCCESS goes
 * through AppUtils.returnFromSuccess and finishes; any other launch gets the default back
 * handling.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import com.payment.mobile.soft.sdkfull.ui.topup.TopupFragment;
import app.topup.success.PaymentDetailFragment;
import app.util2.AppUtils;
import androidx.fragment.app.FragmentTransaction;

public class UIV3TopupActivity extends BaseActivity {

    /**
     * Read from the FROM_SUCCESS extra, defaulting to false; onBackPressed checks it once the back
     * stack is empty.
     */
    public boolean fromSuccess;
    public String myVnptPhone;
    public TopupFragment topupFragment;

    /**
     * Runs after every back-stack change but acts only when the count reaches zero; it then finds
     * the PaymentDetailFragment by tag and removes it, and does nothing if no fragment has that
     * tag.
     */
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (UIV3TopupActivity.this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = UIV3TopupActivity.this.getSupportFragmentManager().findFragmentByTag(PaymentDetailFragment.TAG);
                if (fragment != null) {
                    FragmentManager supportFragmentManager = UIV3TopupActivity.this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        // Empties the shared ApiConstants list on every creation, including recreation after a
        // configuration change.
        ApiConstants.stringList.clear();

        if (getIntent() != null) {
            fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            myVnptPhone = getIntent().getStringExtra("myvnpt_phone");
        }

        Fragment page = fragmentManager.findFragmentById(R.id.fragment);
        // Only a fresh start finds the container empty; after recreation the restored fragment is
        // kept, so topupFragment stays null in that case.
        if (page == null) {
            topupFragment = new TopupFragment();
            Bundle args = new Bundle();
            args.putString("myvnpt_phone", myVnptPhone);
            topupFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment, topupFragment, null);
            // Commits even if the activity state was already saved; it does not throw, but the
            // transaction may not survive a later restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (fromSuccess) {
            AppUtils.returnFromSuccess(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, so the fragment manager keeps no reference
        // to it after destruction.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
