/*
 * A grid cell built from item_grid with a title and a hidden discount label. updateState picks the
 * background from the selected and disabled flags and resets the title colour.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

public class GridItemView extends FrameLayout {
    public TextView titleText;
    public TextView discountText;
    public LinearLayout container;

    public GridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);
        // Before the view is attached, getRootView() returns this FrameLayout itself, so these
        // lookups search the layout just inflated into it.
        titleText = (TextView) getRootView().findViewById(R.id.text);
        discountText = (TextView) getRootView().findViewById(R.id.textDiscount);
        discountText.setVisibility(View.GONE);
        container = (LinearLayout) getRootView().findViewById(R.id.lnGridItem);

    }

    public void updateState(boolean selected, boolean disabled) {
        // Disabled wins over selected: a disabled cell always gets the plain background, even when
        // selected.
        if (disabled) {
            container.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            container.setBackgroundResource(selected ? R.drawable.custom_bg_blue : R.drawable.custom_bg_main);
        }
        titleText.setTextColor(this.getResources().getColor(R.color.neural_800));
    }
}
