/*
 * On click, has the fragment navigate to its start destination; the fragment reference is its only
 * state.
 */
package app.ui.product;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

// Click listener navigating to the start destination
public final class ProductClickListener implements View.OnClickListener {
    public final ProductFragment fragment;

    public ProductClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
