/*
 * Grid cell view that inflates its own layout and switches its background between two drawables
 * based on selected and mapped flags.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class SupplierGridItem extends FrameLayout {
    public ImageView icon;
    public LinearLayout itemLayout;

    public SupplierGridItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_supplier_grid, this);
        // Before the view is attached, its root is the view itself, so these lookups find the
        // children just inflated into it.
        icon = this.getRootView().findViewById(R.id.ivSupplier);
        itemLayout = this.getRootView().findViewById(R.id.lnGridItem);
    }

    /**
     * Mapped always gets the main background; only selected and unmapped gets blue, e.g.
     * (selected, not mapped) → blue, (selected, mapped) → main.
     */
    public void updateBackground(boolean isSuchecked, boolean isMapped) {
        if (isMapped) {
            itemLayout.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            if (isSuchecked) {
                itemLayout.setBackgroundResource(R.drawable.custom_bg_blue);
            } else {
                itemLayout.setBackgroundResource(R.drawable.custom_bg_main);
            }
        }
    }
}
