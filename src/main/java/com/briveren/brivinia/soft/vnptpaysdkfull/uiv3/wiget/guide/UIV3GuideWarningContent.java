/*
 * Inflates a warning panel with a title text. Callers set the title and a click listener for the
 * whole panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3GuideWarningContent extends RelativeLayout {
    public UIV3TextView textTitle;

    public UIV3GuideWarningContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_warning_content, this);
        textTitle = view.findViewById(R.id.textTitle);


    }

    /**
     * Registers on this view itself, not on textTitle.
     */
    public void setClick(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    public void setTextTitle(String text) {
        textTitle.setText(text);

    }
}
