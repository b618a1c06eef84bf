/*
 * Disabled payment-method view whose bottom label shows a fixed prefix followed by a threshold
 * amount, with the amount phrase coloured.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymenmethodVisaDisable extends RelativeLayout {

    public UIV3TextView bottomText;

    public UIV3PaymenmethodVisaDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uvi3_layout_paymentmethod_visa_disable, this);
        bottomText = rootView.findViewById(R.id.text_bottom);
        // Default threshold; a containing panel can overwrite it right after construction.
        setMoneyThreshole("300.000");
    }


    /**
     * Offset 25 is the fixed prefix's length, so the span starts at the space before the amount
     * phrase. For "300.000" it covers " trên 300.000đ" up to the end. If the prefix text changes,
     * 25 must change with it, or the colour would start mid-word.
     */
    public void setMoneyThreshole(String moneyThresh) {
        String text = " trên " + moneyThresh + "đ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch" + text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
        spannableStringBuilder.setSpan(colorSpan, 25, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(boldSpan, 25, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        bottomText.setText(spannableStringBuilder);
    }
}
