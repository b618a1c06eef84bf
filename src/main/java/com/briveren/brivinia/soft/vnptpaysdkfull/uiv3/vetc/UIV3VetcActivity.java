package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vetc;

import android.content.Intent;
import android.os.Bundle;

import c.o.b.a_2;
import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.electric.cashin.VetcStepOneFragment;

public class UIV3VetcActivity extends BaseActivity {
    // Biến thành viên
    public VetcStepOneFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        boolean isExists = fragmentManager.J(R.id.fragment) != null;
        // Nếu chưa khởi tạo
        if (!isExists) {
            // Khởi tạo fragment
            fragment = new VetcStepOneFragment();
            fragment.setArguments(getIntent().getExtras());
            // Show fragment
            final y fm = fragmentManager;
            final a_2 transaction = new a_2(fm);
            transaction.l(R.id.fragment, fragment, null);
            transaction.f();
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.M() > 0) {
            fragmentManager.c0();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
