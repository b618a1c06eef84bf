/*
 * Sets the typeface from the app's Roboto font assets and the size in dp from one integer font
 * type, through the table in setFontStyle. When inflated from XML, the type is read from index 0
 * of StyleableIds.UIV3_TEXT_VIEW (default 0) and applied at once. The one-argument constructor
 * applies nothing, so code must call setFontStyle or one of its same-acting aliases. The
 * three-argument setTextStyle instead takes weight, size and a color resource directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.widgets.StyleableIds;

/**
 * TextView whose Roboto typeface and size come from an integer font type (index 0 of
 * StyleableIds.UIV3_TEXT_VIEW), with the same table as UIV3EditText.
 */
public class UIV3TextView extends AppCompatTextView {
    public int fontStyle;

    public UIV3TextView(Context context) {
        super(context);
    }

    public UIV3TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.UIV3_TEXT_VIEW);
        fontStyle = typedArray.getInt(0, 0);
        typedArray.recycle();
        setFontStyle(fontStyle);
    }

    private void font(String asset, float sizeDp) {
        // Each call loads a new Typeface from the assets; nothing is cached here.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), asset));
        // A size of 0 keeps the current text size, so the default case changes only the typeface.
        if (sizeDp > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        }
    }

    public void setFontStyle(int type) {
        fontStyle = type;
        // Several types share a look; for example 5, 10 and 13 all give bold 16dp. Any type not
        // listed, such as 0 or 18, falls to regular with the size unchanged.
        switch (type) {
            case 1: font("Roboto-Bold.ttf", 28); break;
            case 2: font("Roboto-Bold.ttf", 24); break;
            case 3: font("Roboto-Bold.ttf", 20); break;
            case 4: case 14: font("Roboto-Bold.ttf", 18); break;
            case 5: case 10: case 13: font("Roboto-Bold.ttf", 16); break;
            case 6: case 12: font("Roboto-Regular.ttf", 16); break;
            case 7: font("Roboto-Regular.ttf", 12); break;
            case 8: case 17: font("Roboto-Regular.ttf", 14); break;
            case 9: font("Roboto-Medium.ttf", 14); break;
            case 11: font("Roboto-Bold.ttf", 12); break;
            case 15: font("Roboto-Bold.ttf", 36); break;
            case 16: font("Roboto-Bold.ttf", 14); break;
            case 25: font("Roboto-Regular.ttf", 18); break;
            case 26: font("Roboto-Regular.ttf", 20); break;
            case 27: font("Roboto-Regular.ttf", 22); break;
            case 28: font("Roboto-Medium.ttf", 18); break;
            default: font("Roboto-Regular.ttf", 0); break;
        }
    }

    public void setTextStyle(int type) {
        setFontStyle(type);
    }

    public void setFontType(int type) {
        setFontStyle(type);
    }

    public void applyTextStyle(int type) {
        setFontStyle(type);
    }

    public void applyFontStyle(int type) {
        setFontStyle(type);
    }

    public void setVisibilityState(int type) {
        setFontStyle(type);
    }

    /** weight 1 regular, 2 medium, 3 bold; size in dp; color a color resource. */
    public void setTextStyle(int weight, int sizeDp, int colorRes) {
        // Any weight other than 2 or 3 gives regular. For example (3, 14, c) gives bold 14dp in
        // color c, and a size of 0 or less keeps the current size.
        font(weight == 3 ? "Roboto-Bold.ttf" : weight == 2 ? "Roboto-Medium.ttf" : "Roboto-Regular.ttf", sizeDp);
        setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void applyStyle(int weight, int sizeDp, int colorRes) {
        setTextStyle(weight, sizeDp, colorRes);
    }

    public void e(int weight, int sizeDp, int colorRes) {
        setTextStyle(weight, sizeDp, colorRes);
    }
}
