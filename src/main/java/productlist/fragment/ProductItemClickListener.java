package productlist.fragment;

import android.view.View;

public final class ProductItemClickListener implements g.h.a.a.a.f.a_2 {
    public final ProductListFragment fragment;

    @Override
    public final void a(g.h.a.a.a.c_2 adapter, View view, int index) {
        fragment.listener.onOrderSelected(fragment.orderAdapter.d.get(index));
    }

    public ProductItemClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
}
