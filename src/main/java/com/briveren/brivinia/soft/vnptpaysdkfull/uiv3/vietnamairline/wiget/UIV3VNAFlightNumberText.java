/*
 * A small wrapper view that inflates one text label and passes setText through to it. It is used
 * for the flight number inside the ticket card.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * class hiển thị số hiệu chuyến bay
 */
public class UIV3VNAFlightNumberText extends RelativeLayout {
    public UIV3TextView textView;

    public UIV3VNAFlightNumberText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.uiv3_vna_flight_number_text, this);
        this.textView = (UIV3TextView) rootView.findViewById(R.id.text);
    }

    /**
     * Replaces the label's text. The call goes straight to the inner UIV3TextView.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
