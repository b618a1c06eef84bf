/*
 * Adds a fixed 20-pixel gap to the right of every RecyclerView item, the same for all positions.
 */
package app.promotion.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public ItemSpacingDecoration(int padding) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 각 아이템의 오른쪽에 20px의 간격을 추가
        outRect.right = 20;
    }
}
