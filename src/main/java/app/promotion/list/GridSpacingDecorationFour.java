/*
 * Splits a horizontal gap between the items of a four-column grid so that every column loses the
 * same width; no vertical spacing is added.
 */
package app.promotion.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecorationFour extends RecyclerView.ItemDecoration {
    public int columns;
    public int spacing;

    public GridSpacingDecorationFour(Context context, int spacingRes) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
        this.columns = 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        int itemIndex = parent.getChildAdapterPosition(view);
        // Example with spacing 12: column 0 gets left 0 and right 9, column 1 gets left 3 and
        // right 6, and column 3 gets left 9 and right 0, so each item gives up 9 px in total.
        int column = itemIndex % columns;
        outRect.left = (column * spacing) / columns;
        outRect.right = spacing - (((column + 1) * spacing) / columns);
    }
}
