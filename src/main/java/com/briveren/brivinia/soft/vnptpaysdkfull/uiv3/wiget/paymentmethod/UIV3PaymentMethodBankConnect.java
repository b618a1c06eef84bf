/*
 * Wraps an inflated connect-bank layout and lets a caller attach a click listener to its root
 * layout.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymentMethodBankConnect extends RelativeLayout {

    public RelativeLayout rootLayout;

    public UIV3PaymentMethodBankConnect(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_bank_connect, this);
        rootLayout = findViewById(R.id.root);
    }

    /**
     * The listener goes on rootLayout, not on this view; each call replaces the previous listener.
     */
    public void setClick(View.OnClickListener onClickListener) {
        rootLayout.setOnClickListener(onClickListener);
    }
}
