/*
 * Grid layout manager that stops RecyclerView from scrolling on either axis and otherwise behaves
 * as GridLayoutManager.
 */
package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager whose canScrollHorizontally() and canScrollVertically() always return false, whatever the orientation.
 */
public class ObservableGridManager extends GridLayoutManager {

    /**
     * Default vertical orientation with spanCount columns.
     */
    public ObservableGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Signature RecyclerView uses when the manager is named in a layout XML attribute.
     */
    public ObservableGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        boolean b = getOrientation() == GridLayoutManager.HORIZONTAL;
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        boolean b = getOrientation() == GridLayoutManager.VERTICAL;
        return false;
    }
}
