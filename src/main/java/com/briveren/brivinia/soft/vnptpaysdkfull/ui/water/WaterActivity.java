/*
 * Hosts a WaterFragment that receives this activity's intent extras as its arguments, and keeps
 * three of those extras for itself. The FROM_SUCCESS flag changes back navigation: once the
 * fragment back stack is empty, the user goes to the home screen instead of the previous activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.water;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.billpay.webview.WaterFragment;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

public class WaterActivity extends BaseActivity {
    public Fragment fragment;
    public boolean fromSuccess;
    public WaterCompany waterCompany;
    public NotificationRemind remindNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // A failed read or cast of any extra lands in the empty catch, leaving the fields not yet
        // set at their defaults of false and null.
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                waterCompany= (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                remindNotification = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception e) {
        }
        boolean recreated = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if (!recreated) {
            fragment = new WaterFragment();
            // The whole extras bundle is handed over, so the fragment sees the same FROM_SUCCESS,
            // waterCompany and REMIND_OBJECT keys.
            if (getIntent() != null) fragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments pushed on the back stack are popped first; only with an empty stack does the
        // activity itself react.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            if (fromSuccess) {
                // When opened with FROM_SUCCESS true, back opens the home activity and finishes
                // this one rather than returning to the screen below.
                AppUtils.openHomeActivity(this);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }
}
