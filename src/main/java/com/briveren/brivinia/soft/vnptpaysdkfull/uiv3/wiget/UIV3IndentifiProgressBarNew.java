/*
 * Draws an identification bar with three progress bars from the layout and two
 * NewProgressIndicatorView markers built in code. setHighLevel must run first. It stores
 * currentValue and maxValue, fills the first marker with a fixed icon, color and label, positions
 * both markers, sets all bars and adds the markers to the container. addIndicator adds one more
 * marker. showNormal and showLowNormal switch modes using the stored progressValue: normal shows
 * progress1 with the second marker, and low-normal shows progress3 with both markers.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.ui.billing.NewProgressIndicatorView;

public class UIV3IndentifiProgressBarNew extends RelativeLayout {

    public RelativeLayout container;
    public ProgressBar progress1, progress2, progress3;
    public FrameLayout frame;
    public NewProgressIndicatorView firstIndicator, secondIndicator;


    /**
     * Set by setHighLevel and addIndicator so that showNormal and showLowNormal can redraw without
     * arguments.
     */
    public int maxValue,progressValue;
    public UIV3IndentifiProgressBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.uiv3_layout_indentifi_progress_new, this);
        container = (RelativeLayout) root.findViewById(R.id.root);
        frame = (FrameLayout) root.findViewById(R.id.frame);
        progress1 = (ProgressBar) findViewById(R.id.progress1);
        progress2 = (ProgressBar) findViewById(R.id.progress2);
        progress3 = (ProgressBar) findViewById(R.id.progress3);
        // progress3 starts hidden, and only showLowNormal makes it visible.
        progress3.setVisibility(GONE);
        firstIndicator = new NewProgressIndicatorView(getContext());
        secondIndicator = new NewProgressIndicatorView(getContext());

    }

    public void setHighLevel(int parentWidth,
                             int highValue, int currentValue, int maxValue) {
        this.progressValue = currentValue;
        this.maxValue = maxValue;

        // Show the first indicator as the "not supported" high level
        firstIndicator.shieldImage.setImageResource(R.drawable.ic_profile_iden_high);
        firstIndicator.indicatorImage.setImageResource(R.drawable.ic_progress_indicator_hight_uiv3);
        firstIndicator.moneyText.setTextColor(ContextCompat.getColor(firstIndicator.getContext(), R.color.neural_900));
        firstIndicator.moneyText.setText("Kh\u00f4ng h\u1ed7 tr\u1ee3");
        firstIndicator.shieldImage.setVisibility(VISIBLE);

        secondIndicator.setNormal(currentValue);

        // The division is done in int arithmetic and only the result becomes float, so the
        // fraction is dropped. For example, (1000 - 24) / 300 gives 3, then 3.0f. A maxValue of
        // zero throws ArithmeticException.
        float sizeOfUnit = (parentWidth
            - AppUtils.dpToPx(16.0F, getContext()) / 2)
            / this.maxValue;

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        // The first marker sits at highValue and the second at currentValue, both measured in
        // units of maxValue.
        params1.setMarginStart((int) (sizeOfUnit * highValue));
        firstIndicator.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params2.setMarginStart((int) (sizeOfUnit * currentValue));
        secondIndicator.setLayoutParams(params2);

        progress1.setMax(this.maxValue);
        progress1.setProgress(currentValue);

        progress2.setMax(this.maxValue);
        progress2.setProgress(currentValue);

        progress3.setMax(this.maxValue);
        progress3.setProgress(currentValue);

        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            AppUtils.dpToPx(6.0F, getContext()));

        params.setMarginStart(AppUtils.dpToPx(16.0F, getContext()) / 2);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        frame.setLayoutParams(params);

        // A second call to setHighLevel would re-add markers that already have a parent, which
        // addView rejects.
        container.addView(firstIndicator);
        container.addView(secondIndicator);

    }


    public void addIndicator(int parentWidth,
                             int highValue, int currentValue, int maxValue, int normalValue) {
        this.progressValue = currentValue;
        this.maxValue = maxValue;
        // A new marker is created on each call and added to the container at the end. It is not
        // kept in a field, so showNormal and showLowNormal never touch it.
        NewProgressIndicatorView thirdIndicator = new NewProgressIndicatorView(getContext());

        // The marker's content comes from normalValue, but its position comes from currentValue.
        thirdIndicator.setNormal(normalValue);

        float sizeOfUnit = (float) ((parentWidth
            - AppUtils.dpToPx(16.0F, getContext()) / 2)
            / this.maxValue);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.setMarginStart((int) (sizeOfUnit * currentValue));
        thirdIndicator.setLayoutParams(params);

        // Only progress1 and progress2 move to normalValue; progress3 keeps the value set by
        // setHighLevel.
        progress1.setMax(this.maxValue);
        progress1.setProgress(normalValue);

        progress2.setMax(this.maxValue);
        progress2.setProgress(normalValue);

        LayoutParams params3 = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            AppUtils.dpToPx(6.0F, getContext()));

        params3.setMarginStart(AppUtils.dpToPx(16.0F, getContext()) / 2);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        frame.setLayoutParams(params3);

        container.addView(thirdIndicator);
    }


    /**
     * Redraws the second marker from progressValue and hides the first. Only progress1 stays
     * visible.
     */
    public void showNormal(){
        secondIndicator.setNormal(progressValue);

        firstIndicator.setVisibility(GONE);
        secondIndicator.setVisibility(VISIBLE);

        progress1.setVisibility(VISIBLE);
        progress2.setVisibility(GONE);
        progress3.setVisibility(GONE);
    }

    /**
     * Redraws the second marker in its low-normal form and shows both markers. progress3 is the
     * only visible bar.
     */
    public void showLowNormal(){
        secondIndicator.setLowNormal(progressValue);

        firstIndicator.setVisibility(VISIBLE);
        secondIndicator.setVisibility(VISIBLE);

        progress1.setVisibility(GONE);
        progress2.setVisibility(GONE);
        progress3.setVisibility(VISIBLE);
    }
}
