/*
 * Selectable tile for one way of identifying the user, chosen by an integer attribute read from
 * XML when the view is created. The attribute picks the icon and a Vietnamese title, then the
 * shared method-icon layout is inflated to show them. setState toggles check mark, icon and label
 * color between selected and unselected; setStateNew toggles only the check mark.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.identifier;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.widgets.StyleableIds;

public class UIV3IndentifierTypeMethodIcon extends RelativeLayout
{
    public int iconResId, enabledIconResId;
    public ImageView icon, checkIcon;
    public UIV3TextView label;
    public String titleText;


    public UIV3IndentifierTypeMethodIcon(Context context, AttributeSet attrs)
    {
        super(context, attrs);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.TYPE_METHOD_ICON_ATTRS);

        // Index 0 holds the type, 0 when unset; only 1 and 2 are matched, and any other value
        // leaves the icon ids at 0 and the title null.
        int type = typedArray.getInt(0,0);


        if (type == 1)
        {
            // Both ids point to the same drawable for each type, so setState changes only the
            // check mark and label color, not the picture.
            iconResId = R.drawable.ic_iden_manual;
            enabledIconResId = R.drawable.ic_iden_manual;
            titleText = "Định danh tự động";

        }

        if (type == 2)
        {
            iconResId = R.drawable.icon_ekyc_type;
            enabledIconResId = R.drawable.icon_ekyc_type;
            titleText = "Định danh thủ công";

        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_indentifi_method_icon, this);
        icon = (ImageView) view.findViewById(R.id.imageview);
        checkIcon = (ImageView) view.findViewById(R.id.image_check);
        label = (UIV3TextView) view.findViewById(R.id.text);

        icon.setImageResource(iconResId);
        label.setText(titleText);
    }

    public void setOnClick(OnClickListener onClickListener)
    {
        setOnClickListener(onClickListener);
    }

    public void setState(boolean state)
    {
        if (!state)
        {
            checkIcon.setImageResource(R.drawable.ic_uiv3_uncheck);
            icon.setImageResource(enabledIconResId);
            label.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        }
        else
        {
            checkIcon.setImageResource(R.drawable.ic_radio_check);
            icon.setColorFilter(null);
            label.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            icon.setImageResource(iconResId);
        }
    }

    /**
     * The icon is not touched, and the label is always set to the dark color whatever the flag.
     */
    public void setStateNew(boolean state)
    {
        if (!state)
        {
            checkIcon.setImageResource(R.drawable.ic_uiv3_uncheck);
        }
        else
        {
            checkIcon.setImageResource(R.drawable.ic_radio_check);
        }

        label.setTextColor(getContext().getResources().getColor(R.color.neural_900));
    }
}
