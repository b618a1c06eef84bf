/*
 * Sets activity_evn, adds TransactionHistoryTabsFragment once, and pops its fragment back stack on
 * back before closing. FilmHistoryActivity reuses all of this by subclassing. The three public
 * lists have no initializer and stay null until the fragment assigns them, so readers must check
 * for null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction;

import android.os.Bundle;

import java.util.List;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.brivinia.soft.vn.smartdealer.R;

import app.transaction.detail.TransactionHistoryTabsFragment;

/**
 * Hosts the transaction history (TransactionHistoryTabsFragment) in R.id.fragment; the fragment
 * loads the history and fills the three lists its pages read.
 */
public class TransactionHistoryActivity extends BaseActivity {
    /** History lists the history tab fills in and its pages read: all, successful, failed. */
    public List<TransactionHistory> filteredTransactions;
    public List<TransactionHistory> transactions;
    public List<TransactionHistory> pendingTransactions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            TransactionHistoryTabsFragment fragment = new TransactionHistoryTabsFragment();
            // With no extras a new empty Bundle is passed, so the arguments are never null.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            // Added with a null tag, so the fragment is found later by container id, as the check
            // above does.
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // One fragment entry is popped per back press; an empty stack lets the activity close.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
