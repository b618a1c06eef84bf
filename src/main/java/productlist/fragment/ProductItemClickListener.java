/*
 * Opens the tapped order by passing the adapter row at the clicked position to the fragment's
 * listener.
 */
package productlist.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ProductItemClickListener implements OnItemClickListener {
    public final ProductListFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int index) {
        // Reads from orderAdapter, not the adapter argument, so it only lines up when orderAdapter
        // is the one attached, which setupViews does in order mode.
        fragment.listener.onOrderSelected(fragment.orderAdapter.getData().get(index));
    }

    public ProductItemClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
}
