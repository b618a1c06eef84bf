/*
 * Builds the whole box in code: a vertical stack with a 12dp regular title line (font style 7)
 * above a horizontal row that holds the value text and a down-arrow icon. The value text shows its
 * hint until text is set, so setNote fills the hint and setContent the text. getContent reads only
 * the text, so it returns an empty string, not the note, while nothing is set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * A titled box that shows a chosen value, with an icon on the right. The note is shown in place of
 * the value until one is set.
 */
public class UIV3TextBoxTypeWithIcon extends LinearLayout {
    public UIV3TextView titleView;
    public LinearLayout contentLayout;
    public UIV3TextView contentView;
    public ImageView iconView;

    public UIV3TextBoxTypeWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new UIV3TextView(context);
        titleView.setFontStyle(7);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = new UIV3TextView(context);
        contentView.setFontStyle(6);
        // Width 0 with weight 1 makes the value text take whatever width the icon leaves, so a
        // long value never pushes the arrow off the row.
        contentLayout.addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_arrow_down);
        contentLayout.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextTittle(String title) {
        titleView.setText(title);
    }

    public void setNote(String note) {
        contentView.setHint(note);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }
}
