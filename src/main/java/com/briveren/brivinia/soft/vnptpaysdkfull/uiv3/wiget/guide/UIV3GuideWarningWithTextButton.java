/*
 * Inflates a warning panel with a content text and a button text. The content can be set as plain
 * text or as a SpannableString, and a single listener covers the whole panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3GuideWarningWithTextButton extends RelativeLayout {
    public UIV3TextView textContent, textButton;

    public UIV3GuideWarningWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_warning_with_textbutton, this);
        textContent = view.findViewById(R.id.text_content);
        textButton = view.findViewById(R.id.text_button);


    }

    /**
     * The listener goes on this view itself, not on textButton.
     */
    public void setClick(OnClickListener listener) {
        this.setOnClickListener(listener);
    }


    public void setTextButton(String text) {
        textButton.setText(text);
    }

    /**
     * This overload keeps span styling. Calling the String overload afterwards replaces the
     * content with unstyled text.
     */
    public void setTextContent(SpannableString text) {
        textContent.setText(text);

    }

    public void setTextContent(String text) {
        textContent.setText(text);

    }
}
