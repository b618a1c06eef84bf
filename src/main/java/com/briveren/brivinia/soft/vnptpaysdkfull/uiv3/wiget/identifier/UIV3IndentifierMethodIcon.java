/*
 * Selectable tile for one identity document kind, chosen by an integer attribute read from XML
 * when the view is created. The attribute picks a base icon, a second icon and a Vietnamese title;
 * the layout is then inflated and shows the base icon and title. setState swaps check mark, icon
 * and label color between selected and unselected, while setStateNew changes only the check mark
 * and keeps a dark label.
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

public class UIV3IndentifierMethodIcon extends RelativeLayout
{
    public int iconResId, enabledIconResId;
    public ImageView icon, checkIcon;
    public UIV3TextView label;
    public String titleText;

    public UIV3IndentifierMethodIcon(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.METHOD_ICON_ATTRS);
        // Index 0 of the styled attributes holds the type, with 0 when unset; only 1, 2 and 3 are
        // matched, and any other value leaves both icon ids at 0 and the title null.
        int type = typedArray.getInt(0,0);

        if (type == 1)
        {
            iconResId = R.drawable.ic_identifier_normal_card;
            enabledIconResId = R.drawable.ic_uiv3_nomarl_card_enable;
            titleText = "CMND / Thẻ căn cước";
        }

        if (type == 2)
        {
            iconResId = R.drawable.ic_uiv3_army_card;
            enabledIconResId = R.drawable.ic_uiv3_army_card_enable;
            titleText = "CMT Quân đội";
        }

        if (type == 3)
        {
            iconResId = R.drawable.ic_uiv3_passport_card;
            enabledIconResId = R.drawable.ic_uiv3_passport_card_enable;
            titleText = "Hộ chiếu";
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

    /**
     * Unselected shows the unchecked mark, the second icon and a lighter label; selected shows the
     * radio check, the base icon and the dark label, and also clears any color filter on the icon.
     */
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
     * Only the check mark follows the flag here; the icon is left as it is and the label is always
     * set to the dark color.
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
