/*
 * Hosts PaymentConfirmFragment in the R.id.fragment container and forwards two activity events to
 * it. handleAction asks the fragment to refresh its payment view, and onNewIntent passes the new
 * intent to the fragment so it can read its payment extras.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.confirm.PaymentConfirmFragment;
import androidx.fragment.app.FragmentTransaction;

public class ActivityPaymentDetail extends BaseActivity {

    public Fragment fragment = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_activity);
        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only when the container is empty. In the restored case the field holds the
        // restored fragment, so the forwarding below still reaches it.
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        boolean fragmentPopped = fragment != null;

        if (!fragmentPopped) {
            fragment = new PaymentConfirmFragment();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment, fragment, null);
            // Allows the commit even after state is saved; in that case the transaction may be
            // lost on restore instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }


    /**
     * The recall value is ignored. The refresh runs only while the fragment is attached, and any
     * exception it throws is swallowed.
     */
    @Override
    public void handleAction(int recall) {
        try {
            if (fragment instanceof PaymentConfirmFragment && fragment.isAdded()) {
                ((PaymentConfirmFragment) fragment).refreshPaymentView();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The fragment reads the new intent directly, because getIntent keeps returning the launching
     * intent unless setIntent is called.
     */
    @Override
    public void onNewIntent(Intent intent) {

        try {
            if (fragment instanceof PaymentConfirmFragment && fragment.isAdded()) {
                ((PaymentConfirmFragment) fragment).readPaymentExtras(intent);
            }
        } catch (Exception e) {
        }
        super.onNewIntent(intent);
    }
}
