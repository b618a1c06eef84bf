/*
 * Extends ViewPager so that pages move vertically when swipeOrientation is 1. Touch events have
 * their scaled X and Y swapped before the base class sees them, and FadePageTransformer cancels
 * the horizontal page offset and shifts each page vertically instead. The orientation comes from
 * the PDFViewPager styleable or from setSwipeOrientation, and 0 keeps normal horizontal paging.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.readpdf;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivinia.soft.vn.smartdealer.R;

public class PDFViewPager extends ViewPager {
    public int swipeOrientation;

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PDFViewPager);
        // Reads swipeOrientation; the default 0 keeps ordinary horizontal paging.
        swipeOrientation = a.getInteger(0, 0);
        a.recycle();

        if (swipeOrientation == 1) {
            setPageTransformer(true, new FadePageTransformer());
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    /**
     * Only 0 and 1 are accepted; any other value throws IllegalStateException and leaves the field
     * unchanged.
     */
    public void setSwipeOrientation(int swipeOrientation) {
        if (swipeOrientation == 0 || swipeOrientation == 1) {
            this.swipeOrientation = swipeOrientation;
            if (swipeOrientation == 1) {
                setPageTransformer(true, new FadePageTransformer());
                setOverScrollMode(OVER_SCROLL_NEVER);
            }
        } else {
            throw new IllegalStateException("Swipe Orientation can be either CustomViewPager.HORIZONTAL or CustomViewPager.VERTICAL");
        }
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    public final MotionEvent swapAxes(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is scaled by the ratio of the view's sides, so with width 1080 and
        // height 1920 a touch at (540, 480) becomes (270, 960). The event is changed in place.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeOrientation == 1) {
            swapAxes(ev);
            boolean intercepted = super.onInterceptTouchEvent(ev);
            // Swapping again restores the original coordinates, turning (270, 960) back into (540,
            // 480).
            swapAxes(ev);
            return intercepted;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeOrientation == 1) {
            swapAxes(ev);
        }
        return super.onTouchEvent(ev);
    }

    public class FadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Pages outside [-1, 1] are hidden, and the negated test also hides a NaN position.
            // Inside the range, -width*position cancels the pager's horizontal offset and
            // height*position moves the page down, so at 0.5 with height 1920 the page sits 960 px
            // down.
            if (position < -1 || !(position <= 1)) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(view.getHeight() * position);

            }
        }
    }
}
