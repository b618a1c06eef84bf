/*
 * Ties the view's height to its width. Once aspectRatio is positive, onMeasure keeps the given
 * width and sets the height to width times the larger of aspectRatio and its inverse; until then
 * it measures normally. setTopMargin does nothing unless the layout params support margins, so a
 * null value from getLayoutParams is skipped.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * A SurfaceView that keeps the camera's width to height ratio, filling the width, and can be
 * moved down by a top margin.
 */
public class AutoFitSurfaceView extends SurfaceView {
    /** Width divided by height of the camera output; 0 means no ratio set yet. */
    public float aspectRatio = 0f;

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopMargin(int topMargin) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = topMargin;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first, so a measured size is set even when no ratio applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The output is landscape, the preview portrait: the larger side becomes the height.
            float ratio = aspectRatio < 1f ? 1f / aspectRatio : aspectRatio;
            // For example, width 1080 with a ratio of 4/3, or 0.75 inverted, gives a height of
            // 1440.
            setMeasuredDimension(width, Math.round(width * ratio));
        }
    }
}
