/*
 * Disabled card for a bank method made of inflated title, content and bottom texts plus a
 * grayscale bank icon. Each setter fills one part. setMoneyThreshole builds the same threshold
 * sentence as UIV3PaymentMethodBankNotConnectedDisable and colors it from index 25 to the end.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class UIV3PaymentMethodLocalBankDisable extends RelativeLayout {

    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public UIV3TextView bottomText;
    public ImageView bankIcon;

    public UIV3PaymentMethodLocalBankDisable(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_local_bank_disalbe, this);
        titleText = view.findViewById(R.id.text_tittle);
        contentText = view.findViewById(R.id.text_content);
        bottomText = view.findViewById(R.id.text_bottom);
        bankIcon = view.findViewById(R.id.image_bank_icon);
    }

    public void setBankIcon(String pathId) {
        // pathId is handed to Glide as the load model; Glide crops the image to a circle and sets
        // the result on bankIcon asynchronously.
        Glide.with(getContext()).asDrawable().load(pathId).apply(RequestOptions.circleCropTransform()).into(bankIcon);

        // greyscale the icon to show the disabled state
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // The filter is set on the ImageView rather than on a drawable, so it also applies to the
        // image Glide delivers after this method returns.
        bankIcon.setColorFilter(filter);
    }

    public void setContentText(String value) {
        contentText.setText(value);
    }

    /**
     * Uses the same fixed-prefix logic as the not-connected view: money goes in unformatted and
     * the span starts at 25, so both copies must change together. For "50.000", the colored part
     * is " trên 50.000đ", covering indices 25 to 38.
     */
    public void setMoneyThreshole(String money) {
        String tempSpan = " trên " + money + "đ";

        SpannableStringBuilder str = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch" + tempSpan);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

        // 25 is the length of the fixed prefix; the threshold part gets highlighted
        str.setSpan(foregroundColorSpan, 25, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(boldSpan, 25, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        bottomText.setText(str);
    }

    public void setTittle(String value) {
        titleText.setText(value);
    }
}
