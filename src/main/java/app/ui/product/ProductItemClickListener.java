package app.ui.product;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import g.h.a.a.a.c_2;
import g.h.a.a.a.f.a_2;

// Item click listener for RecyclerView

public final class ProductItemClickListener implements a_2 {

    public final ProductFragment fragment;

    public ProductItemClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(c_2 adapter, View view, int i) {
        // With a member id set, the picked order is handed back through the fragment's listener
        // instead of opening order completion.
        if (fragment.memberId != null) {
            fragment.listener.onOrderSelected(fragment.productAdapter.d.get(i));
        } else {
            // Otherwise, navigate to order completion
            Bundle bundle = new Bundle();
            // Position i is used directly with productAdapter.d, so it must match that adapter's
            // current items.
            bundle.putString("productID", fragment.productAdapter.d.get(i).getIdOrder());
            fragment.navigateWithArgs(R.id.action_to_order_completion, bundle);
        }
    }
}
