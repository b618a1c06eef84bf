/*
 * After the default stop handling, reads how far the bar has scrolled, negating the offset because
 * it is negative while scrolled. If the bar is strictly between open and closed, it animates to
 * the nearer end.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behaviour that never rests half open: when a scroll stops part way, the bar snaps to
 * expanded or collapsed, whichever is nearer.
 */
public class SnappyAppBarLayoutBehavior extends AppBarLayout.Behavior {

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type);
        int range = appBarLayout.getTotalScrollRange();
        int offset = -getTopAndBottomOffset();
        // For example, with range 200 and offset 80, 80 < 100, so the bar expands. At offset 100
        // it collapses, because the test is strict.
        if (offset > 0 && offset < range) {
            appBarLayout.setExpanded(offset < range / 2, true);
        }
    }
}
