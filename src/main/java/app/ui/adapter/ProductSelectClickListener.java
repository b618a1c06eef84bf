/*
 * Passes the bound ProductUI to the adapter's listener on a tap. The listener field is read at
 * click time, so it must be set before any row is tapped.
 */
package app.ui.adapter;

import android.view.View;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;

/**
 * A tap on a product row: hands the product to the adapter's listener.
 */
public final class ProductSelectClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductUI product;

    public ProductSelectClickListener(ProductAdapter adapter, ProductUI product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onProductSelected(product);
    }
}
