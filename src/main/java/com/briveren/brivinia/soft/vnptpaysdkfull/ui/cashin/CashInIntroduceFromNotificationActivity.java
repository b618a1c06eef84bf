/*
 * Shows CashInIntroFragment with a flag saying it was opened from a notification, adding it only
 * into an empty container. Where back goes depends on the CALL_FROM_NOTIFICATION_LIST extra. When
 * it is true the normal back step applies; otherwise the home activity is opened and this one
 * finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.payment.callbacks.CashInIntroFragment;

public class CashInIntroduceFromNotificationActivity extends BaseActivity{
    public CashInIntroFragment introFragment;
    public boolean callFromNotificationList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        Intent myIntent = getIntent();
        if(myIntent != null) callFromNotificationList = getIntent().getBooleanExtra("CALL_FROM_NOTIFICATION_LIST", false);
        boolean processing = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if(!processing) {
            introFragment = new CashInIntroFragment();
            Bundle args = new Bundle();
            args.putBoolean("FROM_NOTIFICAION", true);
            introFragment.setArguments(args);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment, introFragment, null);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        if(callFromNotificationList) super.onBackPressed();
        else {
            // With no notification list to return to, the home screen is opened so back does not
            // leave the app's task empty.
            AppUtils.openHomeActivity(this);
            finish();
        }
    }
}
