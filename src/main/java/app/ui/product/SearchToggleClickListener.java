/*
 * Opens and closes the product search bar with each click, using the parity of fragment.counter,
 * which ProductTabListener resets to 0.
 */
package app.ui.product;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import app.util2.AppUtils;

// Click listener for search toggle in product screen
public final class SearchToggleClickListener implements android.view.View.OnClickListener {
    public final ProductFragment fragment;

    public SearchToggleClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        // Even counts open the bar and odd counts close it: 0 opens, the count becomes 1, and the
        // next click closes it and makes it 2.
        if (fragment.counter.get() % 2 == 0) {
            fragment.binding.searchBar.edtSearch.requestFocus();
            fragment.binding.searchBar.container.setVisibility(View.VISIBLE);
            AppUtils.toggleKeyboard(view);
        } else {
            fragment.binding.searchBar.container.setVisibility(View.GONE);
            AppUtils.hideKeyboard(view);
        }
        fragment.counter.getAndIncrement();
    }
}
