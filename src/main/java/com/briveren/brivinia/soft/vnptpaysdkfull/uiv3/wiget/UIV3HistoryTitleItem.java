/*
 * Inflates a history header with a title, a filter title, money-in and money-out texts, and a
 * filter area, all exposed as public fields for callers to fill. A click on the clear icon goes to
 * a HistoryTitleClickListener built with this view. That listener can reach the public
 * clearListener field through the view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.HistoryTitleClickListener;

public class UIV3HistoryTitleItem extends LinearLayout {

    public UIV3TextView titleView;
    public UIV3TextView filterTitleView;
    public UIV3TextView moneyInView;
    public UIV3TextView moneyOutView;
    public View filterLayout;
    public OnClearListener clearListener;

    /**
     * Callback for the clear action. This class stores it in clearListener but never calls it
     * itself.
     */
    public interface OnClearListener {
        void onClear();
    }



    public UIV3HistoryTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);


        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_history_item_title_uiv3, this);
        titleView = (UIV3TextView) root.findViewById(R.id.tvTitle);
        filterTitleView = (UIV3TextView) root.findViewById(R.id.tvTitleFilter);
        moneyInView = (UIV3TextView) root.findViewById(R.id.tvMoneyIn);
        moneyOutView = (UIV3TextView) root.findViewById(R.id.tvMoneyOut);
        filterLayout = root.findViewById(R.id.llFilter);

        // The clear icon is looked up only to attach the listener and is not kept as a field.
        root.findViewById(R.id.ivClear).setOnClickListener(new HistoryTitleClickListener(this));
    }
}
