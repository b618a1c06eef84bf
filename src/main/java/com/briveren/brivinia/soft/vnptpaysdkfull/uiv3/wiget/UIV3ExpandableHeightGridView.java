/*
 * A single flag chooses between normal GridView measuring and an expanded mode. The expanded mode
 * asks for the full content height and writes it into the layout params.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Grid that, when expanded, measures all its rows so it can sit inside a scroll view. */
public class UIV3ExpandableHeightGridView extends GridView {
    public boolean expanded;

    public UIV3ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not start a new layout by itself, so the change takes effect on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest
            // size it can carry. With AT_MOST, the grid reports the height of all its rows.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            // Storing the measured height fixes the grid's size for its parent. Layout params must
            // already be set, because a null here throws.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
