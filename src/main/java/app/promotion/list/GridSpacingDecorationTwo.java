/*
 * Spaces items in a two-column grid. Horizontal gaps are shared between the two neighbours, and
 * every row after the first gets the spacing above it.
 */
package app.promotion.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecorationTwo extends RecyclerView.ItemDecoration {
    public int columns;
    public int spacing;

    public GridSpacingDecorationTwo(Context context, int spacingRes) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
        this.columns = 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        int itemIndex = parent.getChildAdapterPosition(view);
        int column = itemIndex % columns;
        // With spacing 10, column 0 gets left 0 and right 5 and column 1 gets left 5 and right 0,
        // which leaves a 10 px gap between them.
        outRect.left = (column * spacing) / columns;
        outRect.right = spacing - (((column + 1) * spacing) / columns);
        // Indices 0 and 1 form the first row, so only later rows receive the top gap.
        if (itemIndex >= columns) {
            outRect.top = spacing;
        }
    }
}
