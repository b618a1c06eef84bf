/*
 * Implements GetLoanCallback; both its onSuccess and its onFailure method receive a
 * GetLoanResponse object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

import app.meltabex.callbacks.GetLoanCallback;

public class LoanResponseCallback implements GetLoanCallback {
    @Override
    public void onSuccess(GetLoanResponse response) {

    }

    @Override
    public void onFailure(GetLoanResponse response) {

    }
}
