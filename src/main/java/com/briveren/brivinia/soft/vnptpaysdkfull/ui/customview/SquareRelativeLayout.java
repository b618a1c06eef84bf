/*
 * Measures a relative layout as a square whose side is the width the parent offers, and lays its
 * children out inside that square.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    // The height follows the width so the layout stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, widthSize);
        // The width spec is passed for the height too, so the superclass measures its children
        // against a width-by-width box and records that square size itself.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
