/*
 * Hosts a service-search fragment in the shared home layout. A new fragment is added only when the
 * container is empty, so a fragment restored after recreation is kept and not doubled.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.promotion.draw.ServiceSearchFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class PromotionServiceActivity extends BaseActivity {
    /**
     * Set only when this activity adds the fragment. It stays null when the fragment was restored.
     */
    public Fragment fragment;

    public PromotionServiceActivity()
    {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        boolean fragmentPopped;
        // A restored fragment is already attached to this container after a configuration change.
        fragmentPopped = getSupportFragmentManager().findFragmentById(R.id.fragment)!=null;

        if(!fragmentPopped)
        {

            fragment =  new ServiceSearchFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment, fragment, null);
            // This commits even if state was already saved, and the change may then be lost on
            // restore.
            ft.commitAllowingStateLoss();
        }
    }
}
