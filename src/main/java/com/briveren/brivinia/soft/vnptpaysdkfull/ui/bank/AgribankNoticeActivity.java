/*
 * Hosts a single AgribankNoticeFragment in the fragment container of the home_activity layout.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.AgribankNoticeFragment;

public class AgribankNoticeActivity extends BaseActivity {

    public AgribankNoticeFragment agribankNoticeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // After a configuration change the fragment manager re-attaches the existing fragment to
        // R.id.fragment, so a new one is added only when that container is empty. In the restored
        // case agribankNoticeFragment stays null.
        boolean isRestoring = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if (!isRestoring) {
            agribankNoticeFragment = new AgribankNoticeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragment = fragmentManager.beginTransaction();
            // The tag is null, so the fragment is found by container id, as the check above does.
            fragment.replace(R.id.fragment, agribankNoticeFragment, null);
            fragment.commit();
        }
    }
}
