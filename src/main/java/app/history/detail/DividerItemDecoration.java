/*
 * Paints a drawable divider under every attached child of a RecyclerView, spanning the list width
 * between its left and right padding.
 */
package app.history.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Loaded once in the constructor; its intrinsic height sets how tall each divider strip is.
     */
    public Drawable divider;

    public DividerItemDecoration(Context context)
    {
        divider = context.getResources().getDrawable(R.drawable.bkg_divide);
    }

    // Draws the divider below each child
    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state)
    {
        int left = recyclerView.getPaddingLeft();
        int right = recyclerView.getWidth() - recyclerView.getPaddingRight();

        int childCount = recyclerView.getChildCount();
        // Only attached children are visited, so items not currently laid out get no divider.
        for (int i = 0; i < childCount; i++)
        {
            View child = recyclerView.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child ending at 200 px with a 4 px bottom margin and a 2 px tall drawable
            // gets a strip from 204 to 206.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
