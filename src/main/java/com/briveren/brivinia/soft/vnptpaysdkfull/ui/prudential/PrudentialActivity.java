/*
 * Hosts the Prudential payment fragment in the shared home layout. It adds it only if the
 * container is empty, so a fragment the fragment manager restores after recreation is reused.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential;

import android.os.Bundle;

import app.payment.ui.PrudentialPaymentFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class PrudentialActivity extends BaseActivity {
    /**
     * Null whenever the fragment was restored instead of created here.
     */
    public PrudentialPaymentFragment fragment;

    public PrudentialActivity()
    {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        boolean fragmentPopped;

        fragmentPopped = getSupportFragmentManager().findFragmentById(R.id.fragment)!=null;

        if(!fragmentPopped)
        {
            fragment =  new PrudentialPaymentFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment, fragment, null);
            // Allows committing after state was saved, at the risk of the change not being
            // restored.
            ft.commitAllowingStateLoss();
        }
    }
}
