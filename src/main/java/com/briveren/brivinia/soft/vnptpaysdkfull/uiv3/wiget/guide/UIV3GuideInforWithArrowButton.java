/*
 * Inflates a guide panel with a content text and an arrow. A single click listener is attached to
 * the whole panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3GuideInforWithArrowButton extends RelativeLayout {
    public UIV3TextView textContent;

    public UIV3GuideInforWithArrowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_info_with_arrow, this);
        textContent = view.findViewById(R.id.text_content);
    }

    /**
     * The listener goes on this view itself, so a tap anywhere on the panel triggers it unless a
     * child view handles the tap.
     */
    public void setClick(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    public void setTextContent(String text) {
        textContent.setText(text);

    }
}
