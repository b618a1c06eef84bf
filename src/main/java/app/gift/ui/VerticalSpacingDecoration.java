/*
 * Adds the same inset above and below every RecyclerView item. The inset comes from one dimension
 * resource and is converted to pixels once, at construction.
 */
package app.gift.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public VerticalSpacingDecoration(Context context, int spacingRes) {
        spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Adjacent items are therefore separated by twice the spacing: a spacing of 8px gives a
        // 16px gap.
        outRect.set(0, spacing, 0, spacing);
    }
}
