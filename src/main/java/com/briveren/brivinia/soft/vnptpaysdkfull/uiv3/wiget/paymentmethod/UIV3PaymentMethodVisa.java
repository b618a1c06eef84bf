/*
 * Inflates the Visa payment-method layout into this RelativeLayout and sets the continue button's
 * label. The button is kept in no field and gets no click listener here, so callers must look it
 * up by id to handle taps.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymentMethodVisa extends RelativeLayout {
    public UIV3PaymentMethodVisa(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_visa, this);
        UIV3TextButton button = view.findViewById(R.id.text_button_continue);
        button.setTextContent("Chọn thẻ");
    }
}
