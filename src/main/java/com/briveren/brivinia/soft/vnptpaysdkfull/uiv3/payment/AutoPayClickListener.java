/*
 * Starts UIV3AutoPayActivity from the context of the clicked view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Opens the autopay screen from the payment result.
 */
public class AutoPayClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Uses the view's own context, so the listener needs no activity reference.
        view.getContext().startActivity(new Intent(view.getContext(), UIV3AutoPayActivity.class));
    }
}
