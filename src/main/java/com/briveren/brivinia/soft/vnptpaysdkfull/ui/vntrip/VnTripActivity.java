/*
 * Hosts a VnTripWebFragment in the tv_service_activity layout, added once on a fresh start through
 * the fragmentManager field inherited from BaseActivity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.payment.detail.VnTripWebFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class VnTripActivity extends BaseActivity {
    public VnTripWebFragment fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_service_activity);

        // A non-null result means the activity was recreated and its fragment restored, so no
        // second one is added and the field stays null.
        boolean recreated = fragmentManager.findFragmentById(R.id.fragment) != null;

        if (!recreated) {
            fragment = new VnTripWebFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        }
    }
}
