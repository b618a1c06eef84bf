/*
 * Computes per-item offsets so that every column loses the same width to spacing while the gap
 * between columns stays equal to horizontalSpacing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the four-column grid of recent cards: the horizontal spacing is shared between the
 * columns, and every row after the first gets the vertical spacing on top.
 */
public class CardRecentGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int columns = 4;
    public int horizontalSpacing;
    public int verticalSpacing;

    public CardRecentGridSpacingItemDecoration(Context context, int horizontalSpacingRes, int verticalSpacingRes) {
        this.horizontalSpacing = context.getResources().getDimensionPixelSize(horizontalSpacingRes);
        this.verticalSpacing = context.getResources().getDimensionPixelSize(verticalSpacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both the column and the first-row test come from the adapter position, not from the
        // child's index among the visible views.
        int itemIndex = parent.getChildAdapterPosition(view);
        int column = itemIndex % columns;
        // Example with horizontalSpacing 12 and 4 columns: column 0 gets left 0, right 9; column 1
        // gets 3 and 6; column 2 gets 6 and 3; column 3 gets 9 and 0. Each item gives up 9 px, and
        // adjacent gaps sum to 12.
        outRect.left = (column * horizontalSpacing) / columns;
        outRect.right = horizontalSpacing - (((column + 1) * horizontalSpacing) / columns);
        // Only positions 0 to 3, the first row, get no top offset.
        outRect.top = itemIndex >= columns ? verticalSpacing : 0;
    }
}
