/*
 * Builds a reduced payment result card with the same header and content list as
 * UIV3PaymentConfirmOk, but with only a pair-row builder and one text-row builder. No method here
 * toggles the failure panel. The constructor hides that panel and writes the failed icon, message
 * and background directly, and setStatus replaces them. Rows are appended to the content list in
 * call order.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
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

public class UIV3PaymentConfirmOkV2 extends RelativeLayout {

    public ImageView iconOk;
    public UIV3TextView successText;
    public RelativeLayout topContainer;
    public LinearLayout contentContainer;

    /**
     * failView stays public so callers can show it themselves; within this class it is only ever
     * hidden.
     */
    public View failView;

    public UIV3PaymentConfirmOkV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The lookups below need text_success, icon_ok, top_content_container, container_content
        // and llFail in this layout, or later calls throw NullPointerException.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_confirm_ok_v2, this);
        successText = view.findViewById(R.id.text_success);
        iconOk = view.findViewById(R.id.icon_ok);
        topContainer = view.findViewById(R.id.top_content_container);
        contentContainer = view.findViewById(R.id.container_content);

        failView = view.findViewById(R.id.llFail);
        view.findViewById(R.id.viewSuccess);
        UIV3TextView reasonText = view.findViewById(R.id.tvReason);

        failView.setVisibility(GONE);

        // These are the same failed defaults that setStatus would set, written inline here; a
        // caller calls setStatus afterward to get a success look.
        iconOk.setImageResource(R.drawable.ic_uiv3_confirm_failed);
        successText.setText("Thanh toán thất bại");
        topContainer.setBackgroundResource(R.drawable.uiv3_payment_faile_top_background);
    }


    /**
     * Appends a row with key centered vertically at the start and value pinned to the end, so a
     * shorter key stays level with a taller value. Both views from the caller get new layout
     * params and must not already have a parent.
     */
    public void addCenteredPair(UIV3TextView key, UIV3TextView value) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParamsKey = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsKey.addRule(CENTER_VERTICAL);

        key.setLayoutParams(layoutParamsKey);

        relativeLayout.addView(key);

        RelativeLayout.LayoutParams layoutParamsValue = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsValue.addRule(ALIGN_PARENT_END);
        value.setLayoutParams(layoutParamsValue);

        relativeLayout.addView(value);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 10);
        relativeLayout.setLayoutParams(layoutParams);
        contentContainer.addView(relativeLayout);

    }

    /**
     * Unlike UIV3PaymentConfirmOk.addTextRow, this builds the weighted 3:2 LinearLayout row, the
     * same as that class's addTwoTextRow, and not a start/end RelativeLayout row.
     */
    public void addTextRow(String key, String value) {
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
        // These are 10 px vertical margins that are not scaled by density.
        layoutParams1.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(layoutParams1);
        contentContainer.addView(linearLayout);
    }


    /**
     * Overwrites the icon, message and header background set in the constructor; left and top are
     * drawable ids.
     */
    public void setStatus(int left, String messgae, int top) {
        iconOk.setImageResource(left);
        successText.setText(messgae);
        topContainer.setBackgroundResource(top);
    }

}
