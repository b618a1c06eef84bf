/*
 * Spaces items in a four-column grid. Horizontal gaps are divided so each column keeps equal
 * width, and each row after the first gets the spacing as a top offset.
 */
package app.promotion.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecorationWithTop extends RecyclerView.ItemDecoration {
    public int columns;
    public int spacing;

    public GridSpacingDecorationWithTop(Context context, int spacingRes) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
        this.columns = 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        int itemIndex = parent.getChildAdapterPosition(view);
        int column = itemIndex % columns;
        // Integer division can leave uneven halves: with spacing 10, column 1 gets left 2 and
        // right 5, and column 2 gets left 5 and right 3.
        outRect.left = (column * spacing) / columns;
        outRect.right = spacing - (((column + 1) * spacing) / columns);
        // Items 0 to 3 make up the first row and get no top offset.
        if (itemIndex >= columns) {
            outRect.top = spacing;
        }
    }
}
