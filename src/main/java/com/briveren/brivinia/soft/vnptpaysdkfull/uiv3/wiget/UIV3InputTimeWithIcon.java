/*
 * Extends UIV3TextBoxTypeWithIcon by setting a calendar icon in the constructor. The box's content
 * text is exposed as a time through setTime and getTime.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.brivinia.soft.vn.smartdealer.R;

/** A titled date box with a calendar icon; the screen opens the picker and sets the time text. */
public class UIV3InputTimeWithIcon extends UIV3TextBoxTypeWithIcon {
    public UIV3InputTimeWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView.setImageResource(R.drawable.ic_uiv3_calendar);
    }

    /** Clicks on the value row reach this box's own click listener. */
    public void applyStyle() {
        // Not called by the constructor, so screens must call it after creating the box.
        contentLayout.setClickable(false);
        contentView.setFontStyle(6);
    }

    /**
     * Stores the text as given; no date parsing or formatting happens here.
     */
    public void setTime(String time) {
        setContent(time);
    }

    public String getTime() {
        return getContent();
    }
}
