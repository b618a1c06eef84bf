/*
 * Shows a fixed notice in bottomText with a money threshold appended, coloring the threshold part
 * with primary_500.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.Typeface;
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

public class UIV3PaymentMethodBankNotConnectedDisable extends RelativeLayout {

    public UIV3TextView bottomText;

    public UIV3PaymentMethodBankNotConnectedDisable(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_paymentmethod_banknotconnected, this);
        bottomText = view.findViewById(R.id.text_bottom);
    }

    public void setMoneyThreshole(String money) {
        // money is joined in unformatted. For "100.000" the suffix is " trên 100.000đ", which is
        // 14 characters, so the full string has 39 characters and both spans run from 25 to 39.
        String tempSpan = " trên " + money + "đ";

        SpannableStringBuilder str = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch" + tempSpan);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        // Despite its name, this span applies Typeface.NORMAL over the same range, so it adds no
        // bold.
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

        // 25 is the length of the fixed prefix; the threshold part gets highlighted
        str.setSpan(foregroundColorSpan, 25, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The 25 must be kept equal to the length of the prefix literal above if that literal
        // changes.
        str.setSpan(boldSpan, 25, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        bottomText.setText(str);
    }
}
