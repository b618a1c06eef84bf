package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerCustom extends ViewPager {

    public ViewPagerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View tab = null;
        int height = 0;

        //duyệt tất cả các view con, lấy chiều cao lớn nhất.
        for (int i = 0; i < getChildCount(); i++) {
             tab = getChildAt(i);
            // With UNSPECIFIED, each page reports its natural height whatever the pager's own
            // limit is.
            tab.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = tab.getMeasuredHeight();
            if (h > height) height = h;
        }

        // With no children, or with every page 0 tall, the incoming spec is kept. Example: pages
        // 120 and 200 px tall give EXACTLY 200.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int tabHeight = 0;
        /*nếu kiểu khác EXACTLY thì lấy chiều cao tab cuối cùng. */
        if (mode != MeasureSpec.EXACTLY) {
            // This is reached only when no page had a height, because any tallest height above
            // forces EXACTLY.
            if (tab != null) {
                tabHeight = tab.getMeasuredHeight();
            }

            if (mode == MeasureSpec.AT_MOST) {
                /*không vượt quá kích thước cho phép.*/
                tabHeight = Math.min(tabHeight, MeasureSpec.getSize(heightMeasureSpec));
            }
        } else {
            tabHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, tabHeight);
    }
}
