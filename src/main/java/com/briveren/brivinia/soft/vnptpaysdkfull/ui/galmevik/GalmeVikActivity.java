/*
 * Shows a SchoolFeeFragment inside the home_activity layout, adding it to the R.id.fragment
 * container only on a fresh start so that a recreated activity keeps the fragment the system
 * restored.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.galmevik;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import galmevik.payment.ui.SchoolFeeFragment;

public class GalmeVikActivity extends BaseActivity {

    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // After recreation the fragment manager has already put the old fragment back into this
        // container, so adding another would stack a duplicate; in that case the fragment field
        // stays null.
        boolean recreated = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if (!recreated) {
            fragment = new SchoolFeeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        }
    }
}
