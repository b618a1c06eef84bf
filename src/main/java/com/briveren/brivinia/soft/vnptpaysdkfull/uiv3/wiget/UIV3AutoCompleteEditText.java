/*
 * Autocomplete text field whose font family and size come from a numbered style, read from styled
 * attributes at construction. applyFontStyle maps each style number to a Roboto asset font and a
 * size in dp. setInputType reapplies that style after the superclass call. setFont separately
 * picks a regular or bold face with a matching style flag and leaves the size unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.ui.widgets.StyleableIds;

public class UIV3AutoCompleteEditText extends AppCompatAutoCompleteTextView {
    /**
     * The style number comes from the attribute at index 0 and defaults to 0, which falls through
     * to the default case.
     */
    public int fontStyle;

    public UIV3AutoCompleteEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.fontStyle = context.obtainStyledAttributes(attributeSet, StyleableIds.AUTO_COMPLETE_EDIT_TEXT).getInt(0, 0);
        applyFontStyle(this.fontStyle);
    }

    public void applyFontStyle(int i) {
        // Unit 1 in setTextSize is TypedValue.COMPLEX_UNIT_DIP, so these sizes ignore the user's
        // font scale. Example: style 14 shares case 4 and gives Roboto Bold at 18dp, while style
        // 12 gives Roboto Regular at 16dp.
        switch (i) {
            case 1:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 28.0f);
                return;
            case 2:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 24.0f);
                return;
            case 3:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 20.0f);
                return;
            case 4:
            case 14:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 18.0f);
                return;
            case 5:
            case 10:
            case 13:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 16.0f);
                return;
            case 6:
            case 12:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(1, 16.0f);
                return;
            case 7:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(1, 12.0f);
                return;
            case 8:
            case 17:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(1, 14.0f);
                return;
            case 9:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                setTextSize(1, 14.0f);
                return;
            case 11:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 12.0f);
                return;
            case 15:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 36.0f);
                return;
            case 16:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(1, 14.0f);
                return;
            // Unknown styles, including 0, set only Roboto Regular and keep the current text size.
            default:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                return;
        }
    }

    /**
     * A value of 1 gives Roboto Regular with Typeface.NORMAL (0). Values 2 and 3 both give Roboto
     * Bold with Typeface.BOLD (1). Any other value returns early and leaves the typeface
     * unchanged.
     */
    public void setFont(int i) {
        Typeface typeface;
        int style;
        if (i == 1) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
            style = 0;
        } else if (i != 2) {
            if (i == 3) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                style = 1;
            } else {
                return;
            }
        } else {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
            style = 1;
        }
        setTypeface(typeface, style);
    }

    @Override
    public void setInputType(int i) {
        // Calls applyFontStyle after the superclass call, so the configured face and size are what
        // remain set once the input type changes.
        super.setInputType(i);
        applyFontStyle(this.fontStyle);
    }
}
