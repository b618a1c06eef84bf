/*
 * Shows a text label with an optional icon, inflated from uiv3_layout_text_button, where clicks
 * are set on the whole layout rather than on the text view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3TextButton extends RelativeLayout{
    public UIV3TextView textView;
    public ImageView iconView;

    public UIV3TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        //khởi tạo view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_text_button, this);

        textView = rootView.findViewById(R.id.text);
        // The icon's id comes from another package's R class.
        iconView = rootView.findViewById(com.telviren.idg.sdk.R.id.image);
    }

    public void setTextContent(String text){
        textView.setText(text);
    }

    public void setImageVisible(boolean visible) {
        // GONE frees the icon's space in the layout, unlike INVISIBLE.
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * color is a color resource ID; it colors the text and tints the icon's background, not its
     * image.
     */
    public void setTextColor(int color) {
        textView.setTextColor(getResources().getColor(color));
        iconView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(color)));
    }

    public void setClick(View.OnClickListener onClick) {
        this.setOnClickListener(onClick);
    }
}
