/*
 * Shows the package payment detail fragment full screen from a single Bundle nested in the intent.
 * onCreate inflates the single-container layout and adds the fragment only when none is attached
 * yet. Back presses pop fragment entries before the activity itself closes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.debit.flow.MyTvTransactionDetailFragment;

/**
 * Hosts the MyTV package payment detail (MyTvTransactionDetailFragment) in R.id.fragment. The
 * fragment's arguments are the "BUNDLE" extra (package, customer and member data of a QR or a
 * package choice).
 */
public class TvServiceTransactionDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            MyTvTransactionDetailFragment fragment = new MyTvTransactionDetailFragment();
            // Only the nested "BUNDLE" extra is handed over, not the top-level extras. When the
            // intent lacks it, getBundleExtra returns null and the fragment starts with no
            // arguments.
            fragment.setArguments(getIntent().getBundleExtra("BUNDLE"));
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Entries on the fragment back stack are popped one per press; only an empty stack lets
        // the activity close.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
