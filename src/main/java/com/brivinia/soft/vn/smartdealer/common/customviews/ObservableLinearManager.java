package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear manager whose canScrollVertically() and canScrollHorizontally() stay false until scrollable is set to true.
 */
public class ObservableLinearManager extends LinearLayoutManager {

    public boolean scrollable = false;

    public ObservableLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ObservableLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        boolean canV = scrollable;
        boolean b = getOrientation() == VERTICAL;
        // True only when the orientation is VERTICAL, scrollable is set and the parent's canScrollVertically() agrees; canScrollHorizontally() below
        // mirrors this for HORIZONTAL.
        return b && canV && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        boolean canV = scrollable;
        boolean b = getOrientation() == HORIZONTAL;
        return b && canV && super.canScrollHorizontally();
    }
}
