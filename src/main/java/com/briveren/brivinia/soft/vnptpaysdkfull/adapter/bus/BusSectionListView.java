/*
 * ListView that draws one extra header view over its top rows. When a BusSectionAdapter is set,
 * that adapter becomes the scroll listener. updateHeaderView asks the adapter to fill the header
 * for a first visible position. The header is then measured to the list's inner width and drawn
 * after the rows.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import g.u.a.a.a.a.route.BusSectionAdapter;

/**
 * List whose section header stays pinned at the top. The section adapter fills the header for the
 * first visible row as the list scrolls.
 */
public class BusSectionListView extends ListView {
    public View pinnedHeader;

    public BusSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only a BusSectionAdapter is hooked up; other adapters scroll without header updates.
        if (adapter instanceof BusSectionAdapter) {
            setOnScrollListener((BusSectionAdapter) adapter);
        }
    }

    public void setPinnedHeaderView(View header) {
        pinnedHeader = header;
        requestLayout();
    }

    public void updateHeaderView(int firstVisibleItem) {
        // With no header, a foreign adapter or an empty list, the header keeps whatever it last
        // showed.
        if (pinnedHeader == null || !(getAdapter() instanceof BusSectionAdapter) || getAdapter().getCount() == 0) {
            return;
        }
        BusSectionAdapter adapter = (BusSectionAdapter) getAdapter();
        adapter.updateSectionHeader(pinnedHeader, firstVisibleItem, adapter.getItemViewType(firstVisibleItem));
        layoutHeader();
        invalidate();
    }

    private void layoutHeader() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width is exact and the height UNSPECIFIED, so the header takes its own natural
        // height.
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedHeader != null) {
            layoutHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the header above the rows. The translate shifts it by the left
        // padding that layoutHeader subtracted from the width.
        super.dispatchDraw(canvas);
        if (pinnedHeader != null && getAdapter() != null && getAdapter().getCount() > 0) {
            canvas.save();
            canvas.translate(getPaddingLeft(), 0);
            drawChild(canvas, pinnedHeader, getDrawingTime());
            canvas.restore();
        }
    }
}
