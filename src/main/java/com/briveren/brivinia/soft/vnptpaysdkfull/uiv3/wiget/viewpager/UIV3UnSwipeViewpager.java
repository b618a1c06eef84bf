/*
 * ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch hooks
 * return false without calling ViewPager, so drags neither change the page nor get consumed, and
 * child views still receive them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UIV3UnSwipeViewpager extends ViewPager {
    public boolean pagingEnabled;

    public UIV3UnSwipeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swiping starts disabled until setPagingEnabled(true) is called. Page changes through
        // setCurrentItem are unaffected.
        this.pagingEnabled = false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
