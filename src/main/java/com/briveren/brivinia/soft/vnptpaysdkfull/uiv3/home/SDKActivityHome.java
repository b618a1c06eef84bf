/*
 * Hosts the SDK home screen by putting a FragmentHomeUIV3 into the frame container and recording
 * that transaction on the back stack. Pressing back hands off to AppUtils.onHomeBackPressed and
 * then finishes the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

public class SDKActivityHome extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_home);
        new FragmentHomeUIV3();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frame, new FragmentHomeUIV3(), null);
        fragmentTransaction.addToBackStack((null));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        AppUtils.onHomeBackPressed(this);
        // super.onBackPressed is not called, so the back-stack entry pushed in onCreate is never
        // popped here and the activity closes after the helper returns.
        finish();
    }
}
