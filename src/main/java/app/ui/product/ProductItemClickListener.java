package app.ui.product;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

// Item click listener for RecyclerView

public final class ProductItemClickListener implements OnItemClickListener {

    public final ProductFragment fragment;

    public ProductItemClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // With a member id set, the picked order is handed back through the fragment's listener
        // instead of opening order completion.
        if (fragment.memberId != null) {
            fragment.listener.onOrderSelected(fragment.productAdapter.getData().get(i));
        } else {
            // Otherwise, navigate to order completion
            Bundle bundle = new Bundle();
            // Position i is used directly with productAdapter.getData(), so it must match that adapter's
            // current items.
            bundle.putString("productID", fragment.productAdapter.getData().get(i).getIdOrder());
            fragment.navigateWithArgs(R.id.action_to_order_completion, bundle);
        }
    }
}
