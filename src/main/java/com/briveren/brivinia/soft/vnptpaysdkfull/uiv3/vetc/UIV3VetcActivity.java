/*
 * Shows a VetcStepOneFragment and passes it the launch extras as arguments. The fragment is added
 * only when the container holds none, so recreation does not duplicate it. The first transaction
 * is not put on the back stack, so back pops any later entries and otherwise falls to the parent
 * handling.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vetc;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.electric.cashin.VetcStepOneFragment;

public class UIV3VetcActivity extends BaseActivity {
    // Biến thành viên
    public VetcStepOneFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        boolean isExists = fragmentManager.findFragmentById(R.id.fragment) != null;
        // Nếu chưa khởi tạo
        if (!isExists) {
            // Khởi tạo fragment
            fragment = new VetcStepOneFragment();
            fragment.setArguments(getIntent().getExtras());
            // Show fragment
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, fragment, null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Because setIntent is not called, getIntent() keeps returning the launching intent, so
        // new extras never reach the shown fragment.
        super.onNewIntent(intent);
    }
}
