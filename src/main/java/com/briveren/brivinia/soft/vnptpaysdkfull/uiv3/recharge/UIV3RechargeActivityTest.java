/*
 * Hosts a recharge screen. On creation it clears the shared ApiConstants.stringList, copies the
 * launching intent's "type" extra into the arguments of a RechargeFragment placed in the fragment
 * container, and remembers whether the screen was opened with FROM_SUCCESS. Back presses first
 * unwind the fragment back stack. At the root, a FROM_SUCCESS launch goes through
 * AppUtils.navigateAfterSuccess and finishes, instead of the default back behaviour. A back-stack
 * listener is registered in onCreate and removed in onDestroy; it drops any fragment tagged
 * PaymentDetailFragment.TAG once the stack empties.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.topup.success.PaymentDetailFragment;
import app.autopay.ui.RechargeFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3RechargeActivityTest extends BaseActivity {

    public RechargeFragment rechargeFragment;

    public Bundle fragmentArguments;
    public boolean fromSuccess;
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Runs after every push or pop, but acts only once the last pushed entry has been
            // popped and the stack count is zero.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(PaymentDetailFragment.TAG);
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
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
        ApiConstants.stringList.clear();
        getIntent();
        fragmentArguments = new Bundle();

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // A missing extra leaves fromSuccess false and type null, and the null type is still
            // put into the fragment arguments.
            fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            String type = getIntent().getStringExtra("type");
            fragmentArguments.putString("type", type);
        }

        // When the container already holds a fragment, as after recreation, no new fragment is
        // built, though fromSuccess is still re-read from the intent.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            rechargeFragment = new RechargeFragment();
            rechargeFragment.setArguments(fragmentArguments);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, rechargeFragment, null);
            transaction.commitAllowingStateLoss();
        }

        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);



    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            if (fromSuccess) {
                AppUtils.navigateAfterSuccess(this);
                this.finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
