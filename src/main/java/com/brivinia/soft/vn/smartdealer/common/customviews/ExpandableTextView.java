/*
 * Text view that animates its height between a line-limited collapsed state and full height.
 * expand measures both heights at the current width, lifts the line limit and animates upward.
 * collapse animates from the current height back to the stored collapsedHeight and restores the
 * line limit at the end. Both notify ExpandStateListener entries before starting, the animating
 * flag blocks overlapping calls, and onMeasure keeps a zero-line view at zero height while
 * collapsed.
 */
package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.decoration.ExpandableHeightAnimListener;
import app.ui.decoration.ExpandableHeightUpdateListener;
import app.ui.widgets.StyleableIds;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTextView extends AppCompatTextView {

    /**
     * The class has no add method, so callers change this list directly.
     */
    public final List<ExpandStateListener> listeners;
    /**
     * Captured from the maxLines value at construction. A negative value, which TextView reports
     * when no line limit is set, makes expand and collapse both return false.
     */
    public final int collapsedMaxLines;
    public int collapsedHeight;
    public TimeInterpolator expandInterpolator;
    public TimeInterpolator collapseInterpolator;
    public long animationDuration;
    public boolean animating;
    public boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.EXPANDABLE_TEXT_VIEW, 0, 0);
        // Index 0 of StyleableIds.EXPANDABLE_TEXT_VIEW sets the duration in milliseconds, default
        // 500.
        animationDuration = typedArray.getInt(0, 500);
        typedArray.recycle();

        collapsedMaxLines = getMaxLines();
        listeners = new ArrayList<>();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();
    }

    public boolean collapse() {
        if (!expanded || animating || collapsedMaxLines < 0) {
            return false;
        }
        for (ExpandStateListener listener : listeners) {
            listener.onCollapseStart(this);
        }
        // Starts from the current measured height and ends at collapsedHeight, which expand stored
        // or setCollapsedHeight supplied; if neither has run it is 0.
        int finalHeight = getMeasuredHeight();
        animating = true;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(finalHeight, collapsedHeight);

        valueAnimator.addUpdateListener(new ExpandableHeightUpdateListener(this));

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = false;
                animating = false;
                // The line limit comes back only after the animation, so it stays lifted while the
                // height shrinks; WRAP_CONTENT then hands sizing back to normal measuring.
                setMaxLines(collapsedMaxLines);

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        });

        valueAnimator.setInterpolator(collapseInterpolator);
        valueAnimator.setDuration(animationDuration).start();
        return true;
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    public boolean expand() {
        if (expanded || animating || collapsedMaxLines < 0) {
            return false;
        }
        // Listeners fire before any measuring or animation, so they see the old state.
        for (ExpandStateListener listener : listeners) {
            listener.onExpandStart(this);
        }

        // First pass: measures at the current width with unbounded height while the collapsed line
        // limit still applies, which gives the starting height.
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        collapsedHeight = getMeasuredHeight();

        animating = true;
        // Lifting the limit before the second measure makes the full-text height the animation
        // target.
        setMaxLines(Integer.MAX_VALUE);

        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int finalHeight = getMeasuredHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(collapsedHeight, finalHeight);
        valueAnimator.addUpdateListener(new ExpandableHeightAnimListener(this));

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the max and min height limits and returns to WRAP_CONTENT before marking
                // the view expanded.
                setMaxHeight(Integer.MAX_VALUE);
                setMinHeight(0);
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
                expanded = true;
                animating = false;
            }
        });

        valueAnimator.setInterpolator(expandInterpolator);
        valueAnimator.setDuration(animationDuration).start();
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        // With maxLines 0, a collapsed idle view is forced to exactly 0 height. During animation,
        // or when expanded, the parent's spec passes through unchanged.
        if (collapsedMaxLines == 0 && !expanded && !animating) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setCollapseInterpolator(TimeInterpolator interpolator) {
        this.collapseInterpolator = interpolator;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }

    public void setExpandInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
        this.collapseInterpolator = interpolator;
    }

    public interface ExpandStateListener {

        void onExpandStart(ExpandableTextView textView);

        void onCollapseStart(ExpandableTextView textView);
    }
}
