/*
 * Shows one icon per row: each HomeIcon's drawable resource is set on the icon view of
 * item_icon_home. Binding fails fast, naming the view's resource, if the layout lacks that view.
 */
package app.ui.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telviren.idg.sdk.R;
import com.brivinia.soft.vn.model.entities.HomeIcon;

import java.util.List;

public class HomeIconAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HomeIcon, BaseViewHolder> {

    public HomeIconAdapter(List<HomeIcon> data) {
        super(com.brivinia.soft.vn.smartdealer.R.layout.item_icon_home, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeIcon item) {
        ImageView image = helper.itemView.findViewById(R.id.icon);
        if (image == null) {
            String resourceName = helper.itemView.getResources().getResourceName(R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) helper.itemView;
        // getRes must return a drawable resource ID, which setImageResource loads again on every
        // bind.
        image.setImageResource(item.getRes());
    }
}
