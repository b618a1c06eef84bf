/*
 * Builds a payment result card: it inflates a header made of an icon, a message and a background,
 * plus a content list, and offers helpers that each append one label/value row to that list. Rows
 * stack in the order the add methods are called, and nothing here removes them. The constructor
 * leaves the header in its failed look, so a caller shows success by calling setStatus. A caller
 * calls setResult(false, reason) to swap the success area for the failure panel with its reason
 * text.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymentConfirmOk extends RelativeLayout {

    /**
     * Every view field is public and assigned once in the constructor, so callers may restyle them
     * directly. Each one is null if its id is missing from the inflated layout, and later calls
     * that use it would then throw NullPointerException.
     */
    public ImageView iconOk;
    public UIV3TextView successText;
    public UIV3TextView reasonText;
    public RelativeLayout topContainer;
    public LinearLayout contentContainer;

    /**
     * Only setResult toggles failView and successView as a pair; apart from that, the constructor
     * hides failView at the start.
     */
    public View failView;
    public View successView;

    public UIV3PaymentConfirmOk(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so the lookups below search the new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_confirm_ok, this);
        successText = view.findViewById(R.id.text_success);
        iconOk = view.findViewById(R.id.icon_ok);
        topContainer = view.findViewById(R.id.top_content_container);
        contentContainer = view.findViewById(R.id.container_content);

        failView = view.findViewById(R.id.llFail);
        successView = view.findViewById(R.id.viewSuccess);
        reasonText = view.findViewById(R.id.tvReason);

        // Hidden at the start so the failure panel stays out of view until setResult(false, ...)
        // runs.
        failView.setVisibility(GONE);

        // The header starts with the failed icon, message and background; a caller that wants the
        // success look must call setStatus with its own resources afterward.
        setStatus(R.drawable.ic_uiv3_confirm_failed, "Thanh toán thất bại", R.drawable.uiv3_payment_faile_top_background);
    }


    /**
     * Appends a RelativeLayout row with a newly made label pinned to the start edge and the
     * caller's value view pinned to the end edge.
     */
    public void addTextWithView(String textKey, UIV3TextView value) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParamsKey = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsKey.addRule(ALIGN_PARENT_START);

        UIV3TextView textViewKey = new UIV3TextView(getContext());
        textViewKey.setText(textKey);
        textViewKey.setLayoutParams(layoutParamsKey);
        // In this class labels are passed neural_600 and values neural_900, with the same first
        // two arguments each time.
        textViewKey.e(1, 14, R.color.neural_600);

        relativeLayout.addView(textViewKey);

        RelativeLayout.LayoutParams layoutParamsValue = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsValue.addRule(ALIGN_PARENT_END);
        // This replaces the caller's layout params. value must not already have a parent, or
        // addView throws IllegalStateException.
        value.setLayoutParams(layoutParamsValue);

        relativeLayout.addView(value);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 10 above and below each row is not scaled by screen
        // density.
        layoutParams.setMargins(0, 10, 0, 10);
        relativeLayout.setLayoutParams(layoutParams);
        contentContainer.addView(relativeLayout);

    }

    /**
     * Builds the same start/end RelativeLayout row as addTextWithView, but both texts are created
     * here from the two strings.
     */
    public void addTextRow(String key, String value) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        //Add key
        RelativeLayout.LayoutParams layoutParamsKey = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsKey.addRule(ALIGN_PARENT_START);

        UIV3TextView textViewKey = new UIV3TextView(getContext());
        textViewKey.setText(key);
        textViewKey.setLayoutParams(layoutParamsKey);
        textViewKey.e(1, 14, R.color.neural_600);

        relativeLayout.addView(textViewKey);

        RelativeLayout.LayoutParams layoutParamsValue = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsValue.addRule(ALIGN_PARENT_END);

        UIV3TextView textViewValue = new UIV3TextView(getContext());
        textViewValue.setText(value);
        textViewValue.e(1, 14, R.color.neural_900);
        textViewValue.setLayoutParams(layoutParamsValue);

        relativeLayout.addView(textViewValue);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 10);
        relativeLayout.setLayoutParams(layoutParams);
        contentContainer.addView(relativeLayout);
    }

    /**
     * Appends a horizontal row with the label first and the icon at the end. The listener fires
     * for a tap anywhere on the row, not only on the icon.
     */
    public void addClickableIconRow(String key, int resId, OnClickListener onIconClick) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Weight 1 lets the label take the width that is left, so the icon keeps its own measured
        // size at the end of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        UIV3TextView textViewKey = new UIV3TextView(getContext());
        textViewKey.setText(key);
        textViewKey.setLayoutParams(layoutParams);
        textViewKey.e(1, 14, R.color.neural_600);
        linearLayout.addView(textViewKey);

        LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsImage.setMargins(10, 0, 0, 0);

        ImageView imageView = new ImageView(getContext());
        // -1 means no icon: the ImageView is still added but stays empty, so the row keeps the
        // same structure.
        if (resId != -1)
            imageView.setImageResource(resId);
        imageView.setLayoutParams(layoutParamsImage);
        linearLayout.addView(imageView);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(layoutParams1);
        // Setting the listener on the whole LinearLayout makes every part of the row clickable.
        linearLayout.setOnClickListener(onIconClick);
        contentContainer.addView(linearLayout);
    }

    /**
     * Appends a row with the icon first and the text filling the rest. The text is taken as a
     * SpannableString, so the caller's spans are kept. A resId of -1 leaves the ImageView empty.
     */
    public void addIconTextRow(SpannableString value, int resId) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsImage.setMargins(0, 0, 10, 0);

        ImageView imageView = new ImageView(getContext());
        if (resId != -1)
            imageView.setImageResource(resId);
        imageView.setLayoutParams(layoutParamsImage);

        linearLayout.addView(imageView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        UIV3TextView textViewKey = new UIV3TextView(getContext());
        textViewKey.setText(value);
        textViewKey.setLayoutParams(layoutParams);
        textViewKey.e(1, 14, R.color.neural_600);
        linearLayout.addView(textViewKey);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(layoutParams1);
        contentContainer.addView(linearLayout);
    }

    /**
     * Appends a weighted row from two views the caller made: the first gets weight 3, and the
     * second gets weight 2 plus a 10 px left margin. Both views' layout params are overwritten,
     * and neither may already have a parent.
     */
    public void addTwoViewRow(UIV3TextView key, UIV3TextView uiv3TextView) {
        LinearLayout linearLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams layoutParamsKey = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        key.setLayoutParams(layoutParamsKey);
        linearLayout.addView(key);

        LinearLayout.LayoutParams layoutParamsValue = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        layoutParamsValue.setMargins(10, 0, 0, 0);
        uiv3TextView.setLayoutParams(layoutParamsValue);
        // Gravity END aligns the value's text to the end edge inside its own column.
        uiv3TextView.setGravity(Gravity.END);

        linearLayout.addView(uiv3TextView);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(layoutParams1);
        contentContainer.addView(linearLayout);
    }

    /**
     * Same 3:2 split as addTwoViewRow, with the label text built here.
     */
    public void addTextAndViewRow(String textKey, UIV3TextView value) {
        LinearLayout linearLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams layoutParamsKey = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);

        UIV3TextView textViewKey = new UIV3TextView(getContext());
        textViewKey.setText(textKey);
        textViewKey.setLayoutParams(layoutParamsKey);
        textViewKey.e(1, 14, R.color.neural_600);

        linearLayout.addView(textViewKey);

        LinearLayout.LayoutParams layoutParamsValue = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        layoutParamsValue.setMargins(10, 0, 0, 0);
        value.setLayoutParams(layoutParamsValue);
        value.setGravity(Gravity.END);

        linearLayout.addView(value);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(layoutParams1);
        contentContainer.addView(linearLayout);
    }

    /**
     * Works like addTextAndViewRow, but the value text is also created here, passed neural_900 and
     * aligned to the end.
     */
    public void addTwoTextRow(String key, String value) {
        LinearLayout linearLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams layoutParamsKey = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);

        UIV3TextView textViewKey = new UIV3TextView(getContext());
        textViewKey.setText(key);
        textViewKey.setLayoutParams(layoutParamsKey);
        textViewKey.e(1, 14, R.color.neural_600);

        linearLayout.addView(textViewKey);

        LinearLayout.LayoutParams layoutParamsValue = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        layoutParamsValue.setMargins(10, 0, 0, 0);

        UIV3TextView textViewValue = new UIV3TextView(getContext());
        textViewValue.setText(value);
        textViewValue.e(1, 14, R.color.neural_900);
        textViewValue.setLayoutParams(layoutParamsValue);

        textViewValue.setGravity(Gravity.END);

        linearLayout.addView(textViewValue);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(layoutParams1);
        contentContainer.addView(linearLayout);
    }

    /**
     * Adds the view with the layout params it already has, or the container's defaults if it has
     * none. As with the other add methods, the view must not already have a parent.
     */
    public void appendView(View view) {
        contentContainer.addView(view);
    }

    /**
     * left is a drawable id for the icon and top is a drawable id for the header background. Each
     * call overwrites whatever the constructor or an earlier call set.
     */
    public void setStatus(int left, String messgae, int top) {
        iconOk.setImageResource(left);
        successText.setText(messgae);
        topContainer.setBackgroundResource(top);
    }

    /**
     * Only false does anything: it sets the error icon, shows the failure panel, hides the success
     * view, sets the failed background and fills in reason. true leaves the view untouched, and
     * the header message is never changed here. Nothing in this class switches back after a false
     * call.
     */
    public void setResult(boolean b, String reason) {
        if (!b) {
            iconOk.setImageResource(R.drawable.ic_payment_error);

            failView.setVisibility(VISIBLE);
            successView.setVisibility(GONE);

            topContainer.setBackgroundResource(R.drawable.uiv3_payment_faile_top_background);

            reasonText.setText(reason);
        }
    }
}
