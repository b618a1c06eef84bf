package app.payment.confirm;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap equal to the spacing dimension below every item, including the last one.
 */
public class GiftCardSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public GiftCardSpacingDecoration(Context context, int spacingDimenResId, int bottomDp) {
        super();
        // The dimension resource is converted to pixels once, at construction.
        spacing = context.getResources().getDimensionPixelSize(spacingDimenResId);
        context.getResources().getDimensionPixelSize(bottomDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item's position is read but not used
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Always reset outRect to prevent any cached values from affecting the layout
        outRect.set(0, 0, 0, 0);

        // Apply spacing to the bottom of each item
        outRect.set(0, 0, 0, spacing);

    }


}
