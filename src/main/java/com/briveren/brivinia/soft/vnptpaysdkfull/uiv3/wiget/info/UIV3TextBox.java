/*
 * Read-only box showing a title above a content text, both inflated from one layout into this
 * view. The setters change the two texts and their colors; both color setters take color resource
 * ids and resolve them through the view's resources.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3TextBox extends RelativeLayout
{
    public UIV3TextView titleView, contentView;

    public UIV3TextBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_text_box, this);

        titleView = (UIV3TextView) findViewById(R.id.text_tittle);
        contentView = (UIV3TextView) findViewById(R.id.text_content);

    }

    /**
     * The argument is a color resource id, not a color value, so passing an ARGB value here fails
     * resource lookup.
     */
    public void setContentColor(int color)
    {
        contentView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTittleColor(int color)
    {
        titleView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextTittle(String text)
    {
        titleView.setText(text);
    }

    public void setContent(String content)
    {
        contentView.setText(content);
    }

}
