/*
 * Stores the activity passed in at construction in a final field, so each listener stays tied to
 * one screen instance.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import app.adapter.TvServiceAdapter;

/**
 * Loan listener of the bank product list: carries the screen the adapter opens the loan from.
 */
public class SeabankServiceListener implements TvServiceAdapter.LoanActionListener {
    public final ActivityMeltaBexSeabank activity;

    public SeabankServiceListener(ActivityMeltaBexSeabank activity) {
        this.activity = activity;
    }
}
