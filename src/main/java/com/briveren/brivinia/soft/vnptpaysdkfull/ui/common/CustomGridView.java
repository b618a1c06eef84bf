package com.briveren.brivinia.soft.vnptpaysdkfull.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large height limit so that all rows are laid out
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911. It fits the 30-bit size field beside the two mode
        // bits, where a larger value would spill into the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }
}
