/*
 * Builds the main app button: the constructor reads one integer style attribute and picks a Roboto
 * font asset and a dp text size from it, and two setters switch between enabled and disabled
 * backgrounds. setEnabledState draws the enabled background either from a GradientDrawable colored
 * through WalletSdkConfig or from a fixed drawable, while setEnabledStateWithBackgrounds takes
 * both drawables from the caller. In both setters the enable and clickable flags are applied
 * separately.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.brivinia.soft.vn.smartdealer.R;

import app.config.WalletSdkConfig;

import app.ui.widgets.StyleableIds;

/**
 * Button chính.
 * Custom: font chữ, kích thước.
 * */
public class UIV3Button extends AppCompatButton{

    public UIV3Button(Context context, AttributeSet attrs) {
        super(context, attrs);

        //lấy thông tin về size và font.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.UIV3_BUTTON);
        // Index 0 of the UIV3_BUTTON attribute set; when the attribute is absent the value is 0,
        // which lands in the default branch with Roboto-Regular and the text size left as the
        // theme gives it.
        int theme = typedArray.getInt(0,0);

        // Clearing the state list animator removes the default press elevation and shadow
        // animation, so only the background shows the state.
        this.setStateListAnimator(null);
        switch (theme){
            case 1:
                //Heading/H1/Bold
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                // Sizes use COMPLEX_UNIT_DIP, so they don't grow with the system font scale as sp
                // sizes would.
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
            // 5, 10 and 13 share one branch that gives Roboto-Bold at 16dp; for example, theme 10
            // falls through to the statements under case 13.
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
            // 16 and 18 share Roboto-Bold at 14dp; any value not listed, such as 0 or 19, uses the
            // default.
            case 16:
                //Utility/Button/Button 14/Bold
            case 18:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            default:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                break;
        }
    }

    public void setEnabledState(boolean enable, boolean clickable){
        if(enable){
            //dùng màu nền theo cấu hình nếu có.
            WalletSdkConfig config = WalletSdkConfig.instance;
            // The custom shape is used only when an instance exists and its cancelled flag is
            // true; otherwise the fixed enabled drawable applies.
            if(config != null && config.cancelled){
                GradientDrawable shape =  new GradientDrawable();
                // 8dp is converted to pixels with the display density, for example 8 × 2.0 = 16 px
                // on a density-2 screen.
                shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getContext().getResources().getDisplayMetrics()));
                // primaryColorRes is treated as a color resource ID and resolved through getColor.
                shape.setColor(getContext().getResources().getColor(WalletSdkConfig.instance.primaryColorRes));
                setBackgroundDrawable(shape);
            }else {
                setBackgroundResource(R.drawable.uiv3_button_enable_state);
            }
            setEnabled(true);
        }else{
            setBackgroundResource(R.drawable.uiv3_button_continue_background_disable);
            setEnabled(false);
        }

        // Clickable is applied regardless of enable, so an enabled but non-clickable button is
        // possible.
        if(clickable){
            setClickable(true);
        }else{
            setClickable(false);
        }
    }

    /**
     * enableDrawable and disableDrawable are drawable resource IDs passed straight to
     * setBackgroundResource.
     */
    public void setEnabledStateWithBackgrounds(boolean enable, boolean clickable, int enableDrawable, int disableDrawable){
        if(enable){
            setBackgroundResource(enableDrawable);
            setEnabled(true);
        }else{
            setBackgroundResource(disableDrawable);
            setEnabled(false);
        }

        if(clickable){
            setClickable(true);
        }else{
            setClickable(false);
        }
    }
}
