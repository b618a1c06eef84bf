/*
 * Provides an EditText that applies a Roboto font from assets, and for most codes a text size,
 * chosen by an integer style code. The constructor reads the code from the view's XML attributes
 * into fontType and applies it at once through applyFontStyle. setInputType re-applies the same
 * stored code after each change, because the base setInputType can change the typeface, for
 * example for password types. setFont is a separate, narrower mapping that changes only the
 * typeface and never the size.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.widgets.StyleableIds;

public class UIV3EditText extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * Holds the style code read from XML, or 0 when the attribute is absent. setInputType
     * re-applies this value, and neither applyFontStyle nor setFont changes it.
     */
    public int fontType;

    /**
     * Type 1 gives Roboto Regular with NORMAL style. Types 2 and 3 both give Roboto Bold with the
     * BOLD style preset above. Any other value returns early and leaves the typeface untouched.
     */
    public void setFont(int type) {
        int style = Typeface.BOLD;
        Typeface typeface;
        switch(type) {
            case 1:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                style = Typeface.NORMAL;
                break;

            case 2:
            case 3:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                break;

            default:
                return;
        }

        this.setTypeface(typeface, style);
    }

    public UIV3EditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes come from the StyleableIds.UIV3_EDIT_TEXT array, and index 0 in the next
        // line is that array's first attribute.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.UIV3_EDIT_TEXT);
        // The default of 0 reaches the default branch of applyFontStyle, which gives Roboto
        // Regular and keeps the text size set in XML.
        fontType = attributes.getInt(0, 0);

        // Runs after super has applied the XML attributes, so for any code that carries a size,
        // this call overrides the XML text size.
        applyFontStyle(fontType);
    }


    // Each type picks a Roboto font and, for most types, a text size in dp
    public void applyFontStyle(int type) {
        // Sizes are in dp, so they scale with screen density but not with the user's font-scale
        // setting. Each call loads the font file from assets again, and createFromAsset throws if
        // the named asset is missing. For example, 25, 26 and 27 give Regular at 18, 20 and 22 dp,
        // and 28 gives Medium at 18 dp.
        switch (type) {
            case 25:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;
            case 26:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 27:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                break;
            case 28:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;


            // Codes 1, 2 and 3 give Bold at 28, 24 and 20 dp respectively.
            case 1:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                break;
            case 2:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                break;
            case 3:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 4:
            // Codes 4 and 14 share the same result: Bold at 18 dp.
            case 14:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;
            case 5:
            // Codes 5, 10 and 13 share Bold at 16 dp. Codes 6 and 12 below give the Regular face
            // at the same size.
            case 10:
            case 13:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            case 6:
            case 12:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            case 7:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            case 17:
            // Codes 17 and 8 give Regular at 14 dp. Code 9 gives Medium and code 16 gives Bold at
            // that same size.
            case 8:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 9:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 11:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            // Code 15 gives the largest size in the table, Bold at 36 dp.
            case 15:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                break;
            case 16:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;


            // Any code without a case, including 0, 18 to 24, negatives and anything above 28,
            // sets Roboto Regular and keeps the current text size.
            default:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                break;
        }
    }

    /**
     * Because applyFontStyle also sets a size, a call here resets any text size set in code after
     * construction back to the size for fontType, for example 18 dp for code 25.
     */
    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        applyFontStyle(this.fontType);
    }
}
