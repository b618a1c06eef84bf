/*
 * Hosts a FinanceServiceFragment in R.id.fragment and hands it the HomeItem from the "serviceItem"
 * intent extra as a fragment argument. The fragment is created only when the container is empty,
 * so a recreated activity keeps the fragment the fragment manager restored.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.finance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.finance.service.FinanceServiceFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.fragment.app.FragmentTransaction;

public class FinanceServiceActivity extends BaseActivity {
    public Fragment currentFragment = null;
    public HomeItem serviceItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_service_activity);

        Fragment existingFragment = fragmentManager.findFragmentById(R.id.fragment);

        if (existingFragment == null) {
            currentFragment = new FinanceServiceFragment();
            if(getIntent() != null){
                serviceItem = (HomeItem)getIntent().getSerializableExtra("serviceItem");
                Bundle bundle = new Bundle();
                // Arguments are set only for a non-null item. Otherwise the fragment gets no
                // arguments and the empty bundle is dropped.
                if(serviceItem != null){
                    bundle.putSerializable("serviceItem", serviceItem);
                    currentFragment.setArguments(bundle);
                }
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, currentFragment, null);
            // commitAllowingStateLoss does not throw if the activity state was already saved, but
            // the transaction can then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
