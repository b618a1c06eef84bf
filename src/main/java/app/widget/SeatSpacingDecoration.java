/*
 * Item decoration that gives every side of each RecyclerView item the same pixel gap, resolving
 * the dimension once in the constructor.
 */
package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around every seat cell of a seat map, sized from a dimension resource.
 */
public class SeatSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public SeatSpacingDecoration(Context context, int spaceDimenId) {
        this.space = context.getResources().getDimensionPixelSize(spaceDimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own gap, so with space 8px two adjacent cells sit 16px
        // apart.
        outRect.set(space, space, space, space);
    }
}
