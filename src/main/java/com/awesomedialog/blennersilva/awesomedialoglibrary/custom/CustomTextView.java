/*
 * Shows text in an OpenSans face picked from an integer layout attribute, which is read once when
 * the view is inflated and applied through setFont. Code can call setFont later to switch between
 * the regular and bold assets.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.widgets.StyleableIds;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Reads index 0 of the attribute array, defaulting to 0 when it is unset, and 0 falls
        // through to setFont's default branch, leaving the inherited typeface in place.
        int fontType = context.obtainStyledAttributes(attrs,
                StyleableIds.ATTRS_B).getInt(0, 0);
        setFont(fontType);
    }

    public void setFont(int fontType) {
        Typeface typeface = null;
        int style = 0;
        // Value 1 loads the regular asset with style 0, while 2 and 3 both load the bold asset
        // with style 1. Any other value returns without touching the typeface.
        switch (fontType) {
            case 1:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
                break;
            case 2:
            case 3:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
                style = 1;
                break;
            default:
                return;
        }
        setTypeface(typeface, style);
    }
}
