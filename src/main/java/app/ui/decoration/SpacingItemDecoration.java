/*
 * RecyclerView decoration that puts gaps between items but none along the outer edges. The layout
 * manager decides the rule. A grid splits each gap into halves on neighbouring items. A horizontal
 * list puts the full gap right of every item but the last, and any other list puts it below every
 * item but the last. Spacings arrive in dp and become pixels once, in the constructor.
 */
package app.ui.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int NONE = 0;
    public final int verticalSpacing;
    public final int horizontalSpacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without a layout manager, outRect is left as it came in.
        if (layoutManager == null) return;

        int spacingMode;
        // Grid is tested first because GridLayoutManager is also a LinearLayoutManager and would
        // otherwise match the vertical-list case.
        if (layoutManager instanceof androidx.recyclerview.widget.GridLayoutManager) {
            spacingMode = 2;
        } else if (layoutManager.canScrollHorizontally()) {
            spacingMode = 0;
        } else {
            spacingMode = 1;
        }

        // NONE, which is 0, doubles here as the code for a horizontal list.
        if (spacingMode == NONE) {
            outRect.left = 0;
            outRect.right = (position == itemCount - 1) ? 0 : horizontalSpacing;
            outRect.top = 0;
            outRect.bottom = 0;
        } else if (spacingMode == 1) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = (position == itemCount - 1) ? 0 : verticalSpacing;
        } else if (spacingMode == 2) {
            androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = (androidx.recyclerview.widget.GridLayoutManager)layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // Example: 7 items in 3 spans give rows 2. Position 4 gets half gaps on left and
            // right, a top half because it is past the first row, and a bottom half because 4 / 3
            // = 1, not 2. Position 6 is in row 2 and gets no bottom gap.
            int rows = itemCount / spanCount;

            outRect.left = (position % spanCount == 0) ? 0 : horizontalSpacing / 2;
            outRect.right = ((position + 1) % spanCount == 0) ? 0 : horizontalSpacing / 2;

            outRect.top = position < spanCount ? 0 : verticalSpacing / 2;
            outRect.bottom = (position / spanCount == rows) ? 0 : verticalSpacing / 2;
        }
    }

    /**
     * Constructor for this decoration
     *
     * @param verticalSpacing    vertical padding in DP
     * @param horizontalSpacing  horizontal padding in DP
     */
    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = dpToPx(verticalSpacing);
        this.horizontalSpacing = dpToPx(horizontalSpacing);
    }

    public static int dpToPx(float dp) {
        // Uses the system display density and truncates the result. For example, 5 dp at density
        // 2.625 is 13.125, which becomes 13 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
