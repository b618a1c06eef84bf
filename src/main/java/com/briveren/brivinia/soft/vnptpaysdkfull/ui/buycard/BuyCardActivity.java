package com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard;

import android.os.Bundle;

import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.buycard.otp.finish.BuyCardFragment;

public class BuyCardActivity extends BaseActivity {

    public BuyCardFragment cardFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        // A new BuyCardFragment goes into R.id.fragment only when J(R.id.fragment) returns null.
        // Otherwise cardFragment stays null.
        final  boolean boolFalse = fragmentManager.J(R.id.fragment) != null;
        if (!boolFalse) {
            cardFragment = new BuyCardFragment();
            y fm = fragmentManager;
            c.o.b.a_2 ft = new c.o.b.a_2(fm);
            ft.l(R.id.fragment, cardFragment, null);
            ft.f();
        }
    }

    @Override
    public void onBackPressed() {
        // While M() is positive, back calls c0(). Otherwise the default back behaviour runs.
        if (fragmentManager.M() > 0) {
            fragmentManager.c0();
        } else {
            super.onBackPressed();
        }
    }
}
