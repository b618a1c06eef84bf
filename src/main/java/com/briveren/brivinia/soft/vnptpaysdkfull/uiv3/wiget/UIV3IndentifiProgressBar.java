/*
 * Draws a three-level bar. Two progress bars from the layout share one max and one value, and
 * three ProgressIndicatorView markers built in code are placed along the width. setLimits splits
 * the usable width into pixel units of one value step and puts each marker at its value times that
 * unit. It then sizes the frame that holds the bars and adds the markers to the container. The
 * markers are added on every call, so a second call would add views that already have a parent,
 * which ViewGroup.addView rejects with an exception.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.ui.billing.ProgressIndicatorView;

public class UIV3IndentifiProgressBar extends RelativeLayout {

    public RelativeLayout container;
    public ProgressBar progress1, progress2;
    public FrameLayout frame;
    public ProgressIndicatorView lowIndicator, normalIndicator, highIndicator;

    public UIV3IndentifiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.uiv3_layout_indentifi_progress, this);
        container = (RelativeLayout) root.findViewById(R.id.root);
        frame = (FrameLayout) root.findViewById(R.id.frame);
        lowIndicator = new ProgressIndicatorView(getContext());
        normalIndicator = new ProgressIndicatorView(getContext());
        highIndicator = new ProgressIndicatorView(getContext());
        progress1 = (ProgressBar) findViewById(R.id.progress1);
        progress2 = (ProgressBar) findViewById(R.id.progress2);
    }

    public void setLimits(int parentWidth,
                              int lowValue, int normalValue, int highValue, int currentValue) {

        lowIndicator.setProgress(R.drawable.ic_profile_iden_low, lowValue, currentValue);
        normalIndicator.setProgress(R.drawable.ic_profile_iden_normal, normalValue, currentValue);
        highIndicator.setProgress(R.drawable.ic_profile_iden_high, highValue, currentValue);

        // Integer pixels per value step. Only the 16dp term is halved. Example: parentWidth 1000,
        // high text length 100, 16dp = 48px gives (1000 - 100 - 24) / 8 = 109 when highValue is 8.
        // A highValue of zero throws ArithmeticException.
        int sizeOfUnit = (parentWidth
            - highIndicator.getLengthText()
            - AppUtils.dpToPx(16.0F, getContext()) / 2)
            / highValue;

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        // The high marker starts at sizeOfUnit times highValue, the right end of the usable width,
        // and its text fills the space removed above.
        params1.setMarginStart(sizeOfUnit * highValue);
        highIndicator.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params2.setMarginStart((int) ((float) sizeOfUnit * lowValue));
        lowIndicator.setLayoutParams(params2);

        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params3.setMarginStart((int) ((float) sizeOfUnit * normalValue));
        normalIndicator.setLayoutParams(params3);

        // Both bars use highValue as max, so a currentValue above highValue shows as a full bar.
        progress1.setMax(highValue);
        progress1.setProgress(currentValue);

        progress2.setMax(highValue);
        progress2.setProgress(currentValue);

        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            AppUtils.dpToPx(6.0F, getContext()));
        // The end margin equals the high marker's text length and the start margin is half of
        // 16dp. These match the two terms removed from parentWidth for sizeOfUnit, so the bar
        // lines up with the marker positions.
        params.setMarginEnd(highIndicator.getLengthText());
        params.setMarginStart(AppUtils.dpToPx(16.0F, getContext()) / 2);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        frame.setLayoutParams(params);

        container.addView(lowIndicator);
        container.addView(normalIndicator);
        container.addView(highIndicator);
    }
}
