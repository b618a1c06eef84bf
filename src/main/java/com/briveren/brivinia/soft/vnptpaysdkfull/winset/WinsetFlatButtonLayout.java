/*
 * Compound view that inflates a fixed bar layout holding next and previous controls, keeps
 * references to its parts, and lets callers attach click handlers and reveal each control. Each
 * show method sets a listener and makes its control visible. The getters hand back the containers
 * so callers can change them further. The stored context is used later to resolve background color
 * resources.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class WinsetFlatButtonLayout extends LinearLayout {

    public Context context;
    public LinearLayout flatButtonBackground;
    public TextView nextText;
    public UIV3Button nextImageButton;
    public  LinearLayout nextButton, previousButton;

    public WinsetFlatButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // layout params are built against this LinearLayout.
        View view = mInflater.inflate(R.layout.winset_flat_button_layout, this, false);

        this.addView(view);

        flatButtonBackground = view.findViewById(R.id.flat_button_background);
        nextButton = view.findViewById(R.id.btn_next);
        previousButton = view.findViewById(R.id.btn_previous);
        nextText = view.findViewById(R.id.btn_next_text);
        UIV3TextView previousText = view.findViewById(R.id.btn_previous_text);
        nextImageButton = view.findViewById(R.id.btn_next_image);

        nextImageButton.setEnabledState(true, true);
    }

    /**
     * Takes a string resource, and places the listener on the whole next container rather than on
     * the image button.
     */
    public void showNextButtonRes(int stringRes, View.OnClickListener onClickListener){
        nextText.setText(stringRes);
        nextButton.setOnClickListener(onClickListener);
        nextButton.setVisibility(VISIBLE);
    }

    public void showNextButton(String text, View.OnClickListener onClickListener){
        nextText.setText(text);
        // Unlike showNextButtonRes, this variant registers the click on the image button inside
        // the container.
        nextImageButton.setOnClickListener(onClickListener);
        nextButton.setVisibility(VISIBLE);
    }

    public void showPreviousButton(View.OnClickListener onClickListener){
        previousButton.setOnClickListener(onClickListener);
        previousButton.setVisibility(VISIBLE);
    }

    public LinearLayout getNextButton() {
        return nextButton;
    }

    public LinearLayout getPreviousButton() {
        return previousButton;
    }

    /**
     * Expects a color resource id, not an ARGB value, and resolves it through the stored context.
     */
    public void setLayoutBackgroundColor(int color) {
        flatButtonBackground.setBackgroundColor(ContextCompat.getColor(context, color));
    }
}
