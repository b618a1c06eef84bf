package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager whose f() and g() always return false, whatever s holds.
 */
public class ObservableGridManager extends GridLayoutManager {

    public ObservableGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ObservableGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        boolean b = s == GridLayoutManager.HORIZONTAL;
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        boolean b = s == GridLayoutManager.VERTICAL;
        return false;
    }
}
