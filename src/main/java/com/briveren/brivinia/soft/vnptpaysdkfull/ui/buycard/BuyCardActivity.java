package com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.buycard.otp.finish.BuyCardFragment;

public class BuyCardActivity extends BaseActivity {

    public BuyCardFragment cardFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        // A new BuyCardFragment goes into R.id.fragment only when findFragmentById(R.id.fragment)
        // returns null. Otherwise cardFragment stays null.
        final  boolean fragmentShown = fragmentManager.findFragmentById(R.id.fragment) != null;
        if (!fragmentShown) {
            cardFragment = new BuyCardFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragment, cardFragment, null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // While getBackStackEntryCount() is positive, back calls popBackStack(). Otherwise the default back behaviour runs.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
