/*
 * Gives every RecyclerView item a fixed top and bottom inset, read from dimension resources, and
 * no left or right inset.
 */
package app.gift.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AsymmetricSpacingDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing;
    public int bottomSpacing;

    /**
     * The first resource id sets bottomSpacing and the second sets topSpacing; both are converted
     * to whole pixels once, here.
     */
    public AsymmetricSpacingDecoration(Context context, int bottom, int top) {
        topSpacing = context.getResources().getDimensionPixelSize(top);
        bottomSpacing = context.getResources().getDimensionPixelSize(bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        outRect.set(0, topSpacing, 0, bottomSpacing);
    }
}
