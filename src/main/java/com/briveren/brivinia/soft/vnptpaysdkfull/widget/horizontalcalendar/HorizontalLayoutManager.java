/*
 * Gives a RecyclerView a horizontal linear layout whose programmatic smooth scrolls run at the
 * speed held in the public speedPerInch field. That field is read each time a scroll computes its
 * speed, so changing it affects later scrolls.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget.horizontalcalendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class HorizontalLayoutManager extends LinearLayoutManager {

    // Smooth-scroll duration in milliseconds per inch of travel
    public float speedPerInch = 90f;

    public HorizontalLayoutManager(Context context, boolean reverseLayout) {
        super(context, HORIZONTAL, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This returns milliseconds per pixel: at 480 dpi the default 90 gives 0.1875 ms,
                // so a 1000 px scroll takes about 188 ms.
                return speedPerInch / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
