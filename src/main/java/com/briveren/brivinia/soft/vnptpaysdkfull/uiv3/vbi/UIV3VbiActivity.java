/*
 * Hosts a VbiPaymentFragment in one container and sends the back key through that fragment's web
 * view before leaving. onCreate reads the CALL_FROM_PTI flag. It adds the fragment only when the
 * container is empty, so a recreated activity keeps its restored fragment instead of stacking a
 * second one. The first transaction goes on the back stack, so back handling treats a single entry
 * as the bottom.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vbi;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.vbi.VbiPaymentFragment;
import app.util2.AppUtils;

public class UIV3VbiActivity extends BaseActivity {
    // Biến thành viên
    public VbiPaymentFragment fragment;
    public boolean fromPti;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dallenor);

        // Kiểm tra xem có bật FROM_PTI hay không
        if (getIntent() != null) {
            // Defaults to false when the extra is absent; onBackPressed reads it to decide whether
            // the home screen is launched before finishing.
            fromPti = getIntent().getBooleanExtra("CALL_FROM_PTI", false);
        }
        boolean isExists = fragmentManager.findFragmentById(R.id.fragment) != null;

        // Nếu chưa khởi tạo
        if (!isExists) {
            // Khởi tạo fragment
            fragment = new VbiPaymentFragment();
            fragment.setArguments(getIntent().getExtras());
            // Show fragment
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment, fragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        int countFragment = getSupportFragmentManager().getBackStackEntryCount();
        // More than one entry means a later fragment sits above the payment fragment, so the
        // normal pop applies. With exactly one entry, popping would empty the container, so the
        // web view's history is tried first and the activity finishes only after that.
        if (countFragment > 1){
            super.onBackPressed();
        } else {
            boolean isGoBack = false;
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (fragment instanceof VbiPaymentFragment) {
                VbiPaymentFragment vbiPaymentFragment = (VbiPaymentFragment) fragment;
                if (vbiPaymentFragment.webView.canGoBack()) {
                    vbiPaymentFragment.webView.goBack();
                    isGoBack = true;
                }
            }
            if (isGoBack) return;
            if (fromPti) {
                AppUtils.launchHome(this);
            }
            finish();
        }
    }
}
