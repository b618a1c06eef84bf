/*
 * Inflates a top-up history header with a title, a money title, a money-out text and a filter
 * area, and exposes them as public fields. setDataMoney writes only the money-out text. A click on
 * the clear icon goes to a TopupTitleClickListener built with this view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.TopupTitleClickListener;

public class UIV3HistoryTitleItemTopup extends LinearLayout {

    public UIV3TextView titleView;
    public UIV3TextView moneyTitleView;
    public UIV3TextView moneyOutView;
    public View filterLayout;

    public static final int TOPUP_OUT = 0;


    public UIV3HistoryTitleItemTopup(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_history_item_topup_title_uiv3, this);
        titleView = (UIV3TextView) root.findViewById(R.id.tvTitle);
        UIV3TextView filterTitleView = (UIV3TextView) root.findViewById(R.id.tvTitleFilter);
        moneyTitleView = (UIV3TextView) root.findViewById(R.id.tvMoneyTitle);
        moneyOutView = (UIV3TextView) root.findViewById(R.id.tvMoneyOut);

        filterLayout = root.findViewById(R.id.llFilter);

        // The clear icon is not kept as a field, so the listener is its only link to this view.
        root.findViewById(R.id.ivClear).setOnClickListener(new TopupTitleClickListener(this));
    }

    public void setDataMoney(String money) {
        moneyOutView.setText(money);
    }


}
