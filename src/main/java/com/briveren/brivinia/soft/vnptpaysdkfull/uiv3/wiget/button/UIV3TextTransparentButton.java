/*
 * Builds a transparent text button whose constructor maps one integer style attribute to a Roboto
 * font asset and a dp text size, using the same table as the outline button. Two ColorStateLists
 * are built from one pair of state specs, one from primary colors and one from error colors.
 * updateState applies the primary list with the transparent background when enabled, or neural_300
 * with the disabled outline drawable otherwise. setButtonOutlineBackground switches to a dashed
 * background drawable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.widgets.StyleableIds;

/**
 * Dạng text trong suốt
 * */
public class UIV3TextTransparentButton extends AppCompatButton {
    /**
     * The first spec matches any state that isn't pressed and the second a pressed one; both color
     * arrays line up with it by index.
     */
    public int [][] states = new int[][]{
            new int[] { -android.R.attr.state_pressed},
            new int[] { android.R.attr.state_pressed}
    };

    /**
     * primary_500 shows at rest and primary_600 while pressed; getResources works here because
     * field initializers run after the super constructor has stored the context.
     */
    public int[] primaryColors = new int[]{
            getResources().getColor(R.color.primary_500),
            getResources().getColor(R.color.primary_600)
    };

    /**
     * Same layout as primaryColors: sematic_error_500 at rest and sematic_error_600 while pressed.
     */
    public int[] errorColors = new int[]{
            getResources().getColor(R.color.sematic_error_500),
            getResources().getColor(R.color.sematic_error_600)
    };
    /**
     * Both lists must stay below the arrays they read, since field initializers run in order and
     * earlier ones would see null.
     */
    public ColorStateList primaryColorList = new ColorStateList(states, primaryColors);
    public ColorStateList errorColorList = new ColorStateList(states, errorColors);

    public UIV3TextTransparentButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        //lấy thông tin về size và font.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.UIV3_TEXT_TRANSPARENT_BUTTON);
        // Index 0 of UIV3_TEXT_TRANSPARENT_BUTTON is 0 when absent, which selects the default
        // branch: Roboto-Regular with the theme's text size.
        int theme = typedArray.getInt(0,0);

        switch (theme){
            case 1:
                //Heading/H1/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f);
                break;
            case 2:
                //Heading/H2/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
                break;
            case 3:
                //Heading/H3/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                break;
            case 4:
            case 14:
                //Heading/H4/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                break;
            // 5, 10 and 13 share Roboto-Bold at 16dp; 13 enters the branch directly, while 5 and
            // 10 fall through to it.
            case 5:
                //Body/Body 16/Bold
            case 10:
            case 13:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
            case 6:
                //Body/Body 16/Regular
            case 12:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
            case 7:
                //Utility/Button/Button 12
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                break;
            case 8:
                //Utility/Button/Button 14
            case 17:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            case 9:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            case 11:
                //Utility/Button/Button 12/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                break;
            case 15:
                //Heading/H0/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f);
                break;
            // 16 stands alone, so 18, like 0 or any other unlisted value, reaches the default.
            case 16:
                //Utility/Button/Button 14/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            default:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                break;
        }
    }

    /**
     * Replaces whatever background updateState set, and a later updateState call replaces it
     * again.
     */
    public void setButtonOutlineBackground(int color) {
        setBackgroundResource(R.drawable.uiv3_button_dash_background);
    }

    public void updateState(boolean enable, boolean clickable){
        // While enabled, the text follows primaryColorList; when disabled, the text stays
        // neural_300 in every state.
        if(enable){
            setBackgroundResource(R.drawable.uiv3_button_transparent_background);
            setTextColor(primaryColorList);
        }else{
            setBackgroundResource(R.drawable.uiv3_button_outline_disable);
            setTextColor(getResources().getColor(R.color.neural_300));
        }

        // Clickability is set from its own flag, independent of enable, and setEnabled isn't
        // called.
        setClickable(clickable);
    }
}
