/*
 * Card showing a money source: a title, a text line whose trailing part is coloured, a bank icon
 * loaded through Glide, a change label, and a bottom area with a switch. The bind methods give the
 * card its normal look and fill it. showError switches it to an error look, hides the bottom area,
 * and rewrites the title and content. Bind calls reset the background but not the bottom area's
 * visibility, so after showError a caller must call setBottom to show it again.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.suke.widget.SwitchButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

public class UIV3MoneySourceCard extends RelativeLayout {


    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public ImageView bankIcon;
    public UIV3TextView changeText;
    public RelativeLayout bottomContainer;
    public UIV3TextView bottomText;
    public View rootLayout;
    public SwitchButton switchButton;
    public View lineView;

    public UIV3MoneySourceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_source_money_card, this);
        rootLayout = rootView.findViewById(R.id.root);
        titleText = rootView.findViewById(R.id.text_tittle);
        contentText = rootView.findViewById(R.id.text_content);
        bankIcon = rootView.findViewById(R.id.image_bank_icon);
        changeText = findViewById(R.id.text_change);
        bottomContainer = findViewById(R.id.bottom_container);
        bottomText = findViewById(R.id.bottom_text);
        switchButton = findViewById(R.id.switch_button);
        // The line id is taken from another R class; the lookup still searches this card's
        // inflated children.
        lineView = findViewById(com.telviren.idg.sdk.R.id.line);
    }

    /**
     * The coloured span covers only contentChange, from contentFix.length() to the end. With
     * contentFix "Fee: " (5 chars) and contentChange "10,000" it spans 5 to 11. contentChange must
     * be non-null because equalsIgnoreCase is called on it. An imgId of -1 means no local image.
     */
    public void bindSourceCard(String title, String contentFix, String contentChange, String imgUrl, int imgId) {
        titleText.setText(title);

        rootLayout.setBackgroundResource(R.drawable.uiv3_money_source_background);

        // When both imgUrl and imgId are given, both loads start. Glide cancels the earlier
        // request on the same target, so the imgId image is the one that stays.
        if (imgUrl != null) {
            Glide.with(getContext()).asDrawable().load(imgUrl).into(bankIcon);
        }

        if (imgId != -1) {
            Glide.with(getContext()).load(imgId).into(bankIcon);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentFix + contentChange);
        ForegroundColorSpan colorSpan;
        // A case-insensitive match against the fixed literal picks the green colour; any other
        // text uses primary_500.
        if (contentChange.equalsIgnoreCase("Miễn phí")) {
            colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
        } else {
            colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        }

        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
        // SPAN_INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the range take the
        // same colour and style.
        spannableStringBuilder.setSpan(colorSpan,
                contentFix.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(boldSpan,
                contentFix.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        contentText.setText(spannableStringBuilder);
    }

    /**
     * Same layout as bindSourceCard, with three differences: the changing part is always
     * primary_500, only imgId is loaded, and the icon's background is cleared to transparent.
     */
    public void bindSourceCardPlain(String title, String contentFix, String contentChange, String imgUrl, int imgId) {
        titleText.setText(title);

        rootLayout.setBackgroundResource(R.drawable.uiv3_money_source_background);

        if (imgId != -1) {
            Glide.with(getContext()).load(imgId).into(bankIcon);
        }

        bankIcon.setBackgroundResource(android.R.color.transparent);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentFix + contentChange);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));

        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
        spannableStringBuilder.setSpan(colorSpan,
                contentFix.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(boldSpan,
                contentFix.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        contentText.setText(spannableStringBuilder);
    }

    public void showChange() {
        this.changeText.setVisibility(View.VISIBLE);
    }

    public void hideChange() {
        this.changeText.setVisibility(View.GONE);
    }


    public void hideExtras() {
        this.switchButton.setVisibility(View.GONE);
        this.bottomText.setVisibility(View.GONE);
        this.lineView.setVisibility(View.GONE);
    }

    /**
     * The whole message gets the semantic error colour, so message must be non-null. An imgId of
     * -1 keeps the current icon.
     */
    public void showError(String error, String message, int imgId) {
        bottomContainer.setVisibility(View.GONE);
        rootLayout.setBackgroundResource(R.drawable.uiv3_money_source_background_error);
        titleText.setText(error);
        if (imgId != -1) {
            Glide.with(getContext()).load(imgId).into(bankIcon);
        }
        SpannableString messageChange = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sematic_error_500));
        messageChange.setSpan(colorSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(messageChange);
    }

    /**
     * Shows the bottom container again after showError has hidden it.
     */
    public void setBottom(String content) {
        bottomText.setText(content);
        bottomContainer.setVisibility(VISIBLE);
    }

    public void setChangeOnClick(ActivityPaymentConfirm.PaymentConfirmListener paymentConfirmListener) {
        changeText.setOnClickListener(new ChangeClickListener(paymentConfirmListener));
    }

    public void setcheck(boolean check) {
        switchButton.setChecked(check);
    }


}
