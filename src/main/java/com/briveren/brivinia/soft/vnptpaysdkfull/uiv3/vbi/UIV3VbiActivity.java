package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vbi;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.o.b.a_2;
import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.vbi.VbiPaymentFragment;
import app.util2.AppUtils;

public class UIV3VbiActivity extends BaseActivity {
    // Biến thành viên
    public VbiPaymentFragment fragment;
    public boolean fromPti;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dallenor);

        // Kiểm tra xem có bật FROM_PTI hay không
        if (getIntent() != null) {
            fromPti = getIntent().getBooleanExtra("CALL_FROM_PTI", false);
        }
        boolean isExists = fragmentManager.J(R.id.fragment) != null;

        // Nếu chưa khởi tạo
        if (!isExists) {
            // Khởi tạo fragment
            fragment = new VbiPaymentFragment();
            fragment.setArguments(getIntent().getExtras());
            // Show fragment
            final y fm = getSupportFragmentManager();
            final a_2 transaction = new a_2(fm);
            transaction.l(R.id.fragment, fragment, null);
            transaction.d(null);
            transaction.e();
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        int countFragment = getSupportFragmentManager().M();
        if (countFragment > 1){
            super.onBackPressed();
        } else {
            boolean isGoBack = false;
            Fragment fragment = getSupportFragmentManager().J(R.id.fragment);
            if (fragment instanceof VbiPaymentFragment) {
                VbiPaymentFragment vbiPaymentFragment = (VbiPaymentFragment) fragment;
                if (vbiPaymentFragment.webView.canGoBack()) {
                    vbiPaymentFragment.webView.goBack();
                    isGoBack = true;
                }
            }
            if (isGoBack) return;
            if (fromPti) {
                AppUtils.launchHome(this);
            }
            finish();
        }
    }
}
