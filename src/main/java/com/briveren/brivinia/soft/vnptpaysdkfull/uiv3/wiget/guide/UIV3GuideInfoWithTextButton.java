/*
 * Inflates a guide panel with a content text and a button text. Callers set both texts and one
 * click listener for the whole panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3GuideInfoWithTextButton extends RelativeLayout {
    public UIV3TextView textContent, textButton;

    public UIV3GuideInfoWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_info_with_text_button, this);
        textContent = view.findViewById(R.id.text_content);
        textButton = view.findViewById(R.id.text_button);
    }

    /**
     * Registers on this whole view, not on textButton, so textButton has no listener of its own
     * from this class.
     */
    public void setClick(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    public void setTextButton(String text) {
        textButton.setText(text);
    }

    public void setTextContent(String text) {
        textContent.setText(text);

    }
}
