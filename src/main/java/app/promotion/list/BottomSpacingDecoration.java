/*
 * Item decoration that adds the same gap below every RecyclerView item, read once as a pixel size
 * from the spacingRes dimension resource.
 */
package app.promotion.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public BottomSpacingDecoration(Context context, int spacingRes, int extraSpacingRes) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
        context.getResources().getDimensionPixelSize(extraSpacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is set, so items get no left, right or top offset.
        outRect.set(0, 0, 0, spacing);
    }
}
