package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.autopay.AutoPayFragment;
import app.ui.autopay.AutoPayFragment2;
import app.topup.success.PaymentDetailFragment;
import app.util2.AppUtils;

/**
 * Hosts one of two autopay screens, chosen once in onCreate from the "isFromAutopay" intent extra.
 */
public class UIV3AutoPayActivity extends BaseActivity
{
    public boolean isFromAutopay = false;
    public AutoPayFragment alternateFragment;
    public AutoPayFragment2 defaultFragment;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setSystemUiVisibility(8192);
        this.setContentView(R.layout.profile_activity_main);
        // The extra defaults to false, so a caller that omits it gets AutoPayFragment2.
        this.isFromAutopay = this.getIntent().getBooleanExtra("isFromAutopay", false);
        if (this.fragmentManager.J(R.id.fragment) == null) {

            // Only true selects AutoPayFragment; false or a missing extra selects
            // AutoPayFragment2.
            if (isFromAutopay == true) {
                alternateFragment = new AutoPayFragment();
                c.o.b.a_2 fragmentTransaction = new c.o.b.a_2(this.fragmentManager);
                fragmentTransaction.l(R.id.fragment, alternateFragment, null);
                fragmentTransaction.f();
            }
            else {
                defaultFragment = new AutoPayFragment2();
                c.o.b.a_2 fragmentTransaction = new c.o.b.a_2(this.fragmentManager);
                fragmentTransaction.l(R.id.fragment, defaultFragment, null);
                fragmentTransaction.f();
            }
        }
        // The same listener field is passed to h0 in onDestroy, so both calls must keep using this
        // one instance.
        this.getSupportFragmentManager().b((y.m_2)backStackListener);
    }

    public y.m_2 backStackListener = new y.m_2() {
        @Override
        public void a() {
            int backStackCount = UIV3AutoPayActivity.this.getSupportFragmentManager().M()               ;
            // Nếu không còn backstack => Remove PaymentDetailFragment
            if (backStackCount == 0) {
                Fragment paymentDetailFragment = UIV3AutoPayActivity.this.getSupportFragmentManager().K(PaymentDetailFragment.TAG);
                if (paymentDetailFragment != null) {
                    y fragmentManger = UIV3AutoPayActivity.this.getSupportFragmentManager();
                    c.o.b.a_2 fragmentTransaction = new c.o.b.a_2(fragmentManger);
                    fragmentTransaction.j(paymentDetailFragment);
                    fragmentTransaction.e();
                }
            }
        }
    };
    @Override
    public void onBackPressed() {
        if (this.fragmentManager != null && this.fragmentManager.Q() != null && this.fragmentManager.Q().size() > 0) {
            boolean hasAutoPayFragmentWhenPop = false;
            // Only the first fragment in the list is checked
            for (final Fragment fragment : this.fragmentManager.Q()) {
                if (fragment instanceof AutoPayFragment || fragment instanceof AutoPayFragment2) {
                    hasAutoPayFragmentWhenPop = true;
                    break;
                }
                break;
            }
            // An autopay screen at the front sends the user to the home activity and finishes this
            // one rather than popping.
            if (hasAutoPayFragmentWhenPop) {
                AppUtils.openHomeActivity(this);
                this.finish();
            }
            else {
                // This branch behaves the same as the outer else branch below.
                if (this.fragmentManager.M() > 0) {
                    this.fragmentManager.c0();
                    return;
                }
                super.onBackPressed();
            }
        }
        else {
            if (this.fragmentManager.M() > 0) {
                this.fragmentManager.c0();
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the b call in onCreate, which uses the same listener instance.
        this.getSupportFragmentManager().h0((y.m_2)backStackListener);
    }
}
