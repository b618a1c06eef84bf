/*
 * Hosts BillPaymentDetailFragment for a bill found through a QR scan. onCreate copies the
 * province, amount, service type and inquiry results from the intent extras into fields, then
 * passes them to a new fragment as its arguments. The fragment is created only when the container
 * is empty, so after recreation the existing fragment and its saved arguments are reused. Back
 * pops the fragment back stack before it falls through to the default behaviour.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.billpayment.history.BillPaymentDetailFragment;

public class UIV3QrCodeBillPaymentActivity extends BaseActivity {
    public String provinceId = "";
    public String provinceName = "";
    public int sumAmount = 0;
    public InquireResponse inquireResponse = null;

    public BillPaymentDetailFragment billPaymentFragment;

    public String serviceType = "";
    public String billingInquireResponse = "";
    public boolean isFromQr = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        // Any failure while reading, such as missing extras or a missing sumAmount, is logged.
        // Fields read before the failure keep their values and the rest keep their defaults, so
        // the fragment is still created.
        try {
            provinceId = (String) getIntent().getExtras().getSerializable("provinceId");
            provinceName = (String) getIntent().getExtras().getSerializable("provinceName");
            String customerId = (String) getIntent().getExtras().getSerializable(
                    "customerId");
            // Unboxing a null Integer throws here, which skips the remaining reads, including
            // isFromQr.
            sumAmount = ((Integer) getIntent().getExtras().getSerializable("sumAmount")).intValue();
            serviceType = (String) getIntent().getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            billingInquireResponse = (String) getIntent().getExtras().getSerializable("billingInquireResponse");
            isFromQr = getIntent().getBooleanExtra("isFromQR", false);
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);
        boolean showFragment = fragment != null;
        // A fragment already in the container means the activity was recreated, so a second one is
        // not added on top.
        if (!showFragment) {
            Bundle fragmentArgument = new Bundle();
            fragmentArgument.putString("serviceType", serviceType);
            fragmentArgument.putString("serviceName", "");
            fragmentArgument.putString("provinceName", provinceName);
            fragmentArgument.putString("provinceId", provinceId);
            fragmentArgument.putSerializable("inquireResponse", inquireResponse);
            fragmentArgument.putString("billingInquireResponse", billingInquireResponse);
            // The payment type is fixed to "BILLVNPT" and does not come from the intent.
            fragmentArgument.putString("paymentType", "BILLVNPT");
            fragmentArgument.putInt("sumAmount", sumAmount);
            fragmentArgument.putBoolean("isFromQR", isFromQr);

            billPaymentFragment = new BillPaymentDetailFragment();
            billPaymentFragment.setArguments(fragmentArgument);

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, billPaymentFragment, null);
            // Allowing state loss lets the commit go through even if the state was already saved,
            // at the risk of losing this transaction on restore.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first undoes fragment transactions on the back stack and closes the activity only
        // when none remain.
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
