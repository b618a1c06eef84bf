/*
 * Builds an outline-styled button whose constructor maps one integer style attribute to a Roboto
 * font asset and a dp text size. It uses the same table as the main button, except that 18 is not
 * listed. The fields build a ColorStateList from two state specs and two colors. updateState
 * chooses between that press-sensitive list with the enabled outline drawable and the fixed
 * neural_300 color with the disabled drawable.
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
 * Button outline.
 * */
public class UIV3ButtonOutline extends AppCompatButton{

    /**
     * Specs are matched in order: a view that isn't pressed takes the first spec and a pressed one
     * the second; each entry lines up with the colors array by index.
     */
    public int [][] states = new int[][]{
             new int[] { -android.R.attr.state_pressed},
             new int[] { android.R.attr.state_pressed}
    };
    /**
     * Field initializers run right after the super constructor, so getResources already has the
     * context here; neural_700 pairs with not pressed and primary_600 with pressed.
     */
    public int[] colors = new int[]{
            getResources().getColor(R.color.neural_700),
            getResources().getColor(R.color.primary_600)
    };
    /**
     * This is declared after states and colors because field initializers run top to bottom;
     * moving it above them would pass null arrays.
     */
    public ColorStateList buttonColorList = new ColorStateList(states, colors);

    public UIV3ButtonOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        //lấy thông tin về size và font.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.UIV3_BUTTON_OUTLINE);
        // Reads index 0 of UIV3_BUTTON_OUTLINE, defaulting to 0, which selects the default branch.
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
            case 5:
            case 10:
                //Body/Body 16/Bold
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
            // Unlike the main button, 16 has no partner case here, so 18 falls to the default with
            // Roboto-Regular and no size change.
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

    public void updateState(boolean enable, boolean clickable){
        // When enabled, the button shows the outline drawable and text that switches from
        // neural_700 to primary_600 while pressed; when disabled, the text is neural_300 whether
        // pressed or not.
        if(enable){
            setBackgroundResource(R.drawable.uiv3_button_outline_state_enable);
            setTextColor(buttonColorList);
        }else{
            setBackgroundResource(R.drawable.uiv3_button_outline_disable);
            setTextColor(getResources().getColor(R.color.neural_300));
        }

        // Clickability comes from its own flag, and the view's enabled flag isn't touched here.
        setClickable(clickable);
    }
}
