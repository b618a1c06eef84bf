/*
 * Measures the view so its height is the measured width times a height-to-width ratio, and can
 * push it down by setting the top margin of its layout params.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * A TextureView that keeps the preview's height to width ratio, filling the width, and can be
 * moved down by a top margin.
 */
public class AutoFitTextureViewV2 extends TextureView {
    public final String tag = "AutoFitTextureViewV2";
    /** Height divided by width; 0 means no ratio set yet. */
    public float aspectRatio = 0f;

    public AutoFitTextureViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopMargin(int topMargin) {
        // Only margin-capable layout params can hold the offset; with any other params the call
        // does nothing and no layout is requested.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = topMargin;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With the ratio still 0 the parent's measurement stands; for example, width 1080 with
        // ratio 1.333f gives round(1439.64) = 1440.
        if (aspectRatio > 0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, Math.round(width * aspectRatio));
        }
    }
}
