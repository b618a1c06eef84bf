/*
 * A two-tab header that inflates its layout and marks one tab as active. selectTab recolours the
 * labels and toggles the indicator bars, and the constructor starts on tab 2. Clicks on the two
 * containers are handled by listener objects built with a reference to this selector. The way
 * field holds the selected tab for getWay, and setVnaTabSelect stores a TabSelectListener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.vna.passengerinfo.ShowFirstTabClickListener;
import app.ui.vna.passengerinfo.ShowSecondTabClickListener;

public class UIV3VNATabSelector extends RelativeLayout {
    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;
    public UIV3TextView leftText;
    public UIV3TextView rightText;
    public View leftIndicator;
    public View rightIndicator;
    /**
     * Tab number read back by getWay; the constructor sets 2, and it stays as set, since selectTab
     * does not update it.
     */
    public int way;
    public TabSelectListener listener;


    public UIV3VNATabSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.uiv3_vna_tab_seclector, this);
        leftContainer = (RelativeLayout) view.findViewById(R.id.container1);
        rightContainer = (RelativeLayout) view.findViewById(R.id.container2);
        leftText = (UIV3TextView) view.findViewById(R.id.text_left);
        rightText = (UIV3TextView) view.findViewById(R.id.text_right);
        leftIndicator = view.findViewById(R.id.tab_selector1);
        rightIndicator = view.findViewById(R.id.tab_selector2);
        // With tab 2 selected at start, the left label is dark and the left indicator is visible.
        way = 2;
        selectTab(way);
        leftContainer.setOnClickListener(new ShowSecondTabClickListener(this));
        rightContainer.setOnClickListener(new ShowFirstTabClickListener(this));
    }

    /**
     * Tab 1 greys the left label and shows the right indicator; tab 2 does the reverse. Any other
     * value changes nothing, so the previous look stays.
     */
    public void selectTab(int tab) {


        if (tab == 1) {
            leftText.setTextColor(getContext().getResources().getColor(R.color.neural_500));
            rightText.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            leftIndicator.setVisibility(GONE);
            rightIndicator.setVisibility(VISIBLE);
        } else if (tab == 2) {
            leftText.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            rightText.setTextColor(getContext().getResources().getColor(R.color.neural_500));
            leftIndicator.setVisibility(VISIBLE);
            rightIndicator.setVisibility(GONE);
        }
    }
    /**
     * Normalises way: 1 returns 1, and every other value, including 0 or 3, returns 2.
     */
    public int getWay(){
        if(way==1)
            return 1;
        else return 2;
    }


    /**
     * Only stores the listener; no code here invokes it.
     */
    public void setVnaTabSelect(TabSelectListener listener){
        this.listener=listener;
    }


    /**
     * Marker interface with no methods, so a registered listener receives no callbacks.
     */
    public interface TabSelectListener {
    }
}
