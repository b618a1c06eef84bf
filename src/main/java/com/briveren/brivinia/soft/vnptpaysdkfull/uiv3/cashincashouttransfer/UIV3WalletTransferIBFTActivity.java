/*
 * Hosts a single confirmation fragment in the shared activity_evn layout and lets the fragment
 * back stack unwind before the activity itself closes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.transfer.ibft.TransferConfirmFragment;

/**
 * Hosts the transfer confirmation (TransferConfirmFragment) in R.id.fragment; its arguments are
 * the "bundle" extra (request, response, bank, type, paymentType ...).
 */
public class UIV3WalletTransferIBFTActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            TransferConfirmFragment fragment = new TransferConfirmFragment();
            // getBundleExtra returns null when the extra is absent, and the fragment then starts
            // with null arguments.
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops any fragment pushed on top of the confirmation. Only with an empty stack
        // does the activity handle back and close.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
