/*
 * Edit text that picks a bundled Roboto face and a text size from an integer style code. The code
 * is read once at construction from the first attribute of StyleableIds.ATTRS_M and kept in
 * fontStyle. applyFont reapplies it whenever the input type changes, so a type change cannot leave
 * a different face in place. setFont is a separate path that changes only the face and style and
 * does not update fontStyle.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import app.ui.widgets.StyleableIds;

public class UIV3EditTextNew extends EditText {
    /**
     * Style code read from the attributes. Calling applyFont(int) directly does not update it, so
     * a later setInputType reverts to this value.
     */
    public int fontStyle;


    public UIV3EditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ATTRS_M);
        // Defaults to 0 when the attribute is absent. That falls to the default branch:
        // Roboto-Regular, with the size left as the XML or theme set it.
        fontStyle = ta.getInt(0, 0);
        applyFont(fontStyle);
    }

    /**
     * Maps a style code to an asset font and a size in dp. For example, 6 or 12 gives
     * Roboto-Regular at 16dp, and 15 gives Roboto-Bold at 36dp. Each call loads the typeface from
     * the assets again. Codes with no case, including 0, set only the regular face and keep the
     * current size.
     */
    public void applyFont(int fontStyle) {
        switch (fontStyle) {
            case 1:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                break;
            case 2:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                break;
            case 3:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 5:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            case 6:
            case 12:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            case 7:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            case 8:
            case 17:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 9:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 4:
            case 14:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;
            case 10:
            case 13:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            case 11:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            case 15:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                break;
            case 16:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 25:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;
            case 26:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 27:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                break;
            default:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                break;
        }
    }

    /**
     * Changes only the face and passes a style flag, so the platform can synthesize bold if the
     * font lacks it: 1 gives regular, 2 and 3 give bold, and any other value leaves the view
     * untouched. Text size is not changed and fontStyle is kept, so a later setInputType replaces
     * this face with the applyFont one.
     */
    public void setFont(int fontStyle) {
        switch (fontStyle) {
            case 1:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"), Typeface.NORMAL);
                break;
            case 2:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"), Typeface.BOLD);
                break;
            case 3:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"), Typeface.BOLD);
                break;
            default:
                break;
        }
    }

    /**
     * TextView.setInputType can swap the typeface, for example to monospace for some password
     * types. The stored style is therefore reapplied after the platform call; reversing the two
     * calls would let the platform's face win.
     */
    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        applyFont(this.fontStyle);
    }
}
