/*
 * Hosts a ListBankWalletFragment in R.id.fragment and passes the "FROM_PROMOTIONS",
 * "PROMOTION_TITLE" and "isBackHome" extras through to it unchanged as fragment arguments.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.flow.ListBankWalletFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class ListBankWalletActivity extends BaseActivity {
    public Fragment fragment;
    public boolean fromPromotions = false;
    public String promotionTitle;
    public boolean backHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // Missing extras leave the booleans false and the title null, and these defaults are what
        // the fragment receives.
        try {
            if(getIntent() != null) {
                fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                promotionTitle = getIntent().getStringExtra("PROMOTION_TITLE");
                backHome = getIntent().getBooleanExtra("isBackHome", false);
            }
        }
        catch (Exception ex) {

        }

        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only when none exists; this avoids stacking a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        boolean isCreated = false;
        if (fragment != null)
            isCreated = true;

        if (!isCreated) {
            // The field is set only on first creation, so after recreation it stays null even
            // though a fragment is showing.
            this.fragment = new ListBankWalletFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("isBackHome", backHome);
            bundle.putBoolean("FROM_PROMOTIONS", fromPromotions);

            // A null title is stored as a null string argument rather than being left out.
            bundle.putString("PROMOTION_TITLE", promotionTitle);
            this.fragment.setArguments(bundle);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment, this.fragment, null);
            ft.commit();
        }
    }
}
