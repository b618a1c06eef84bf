/*
 * Sends the bound ProductPackage to onPackageSelected on the listener of the fragment that the
 * adapter's listener holds. The adapter's listener must be a SearchCustomerAdapterListener, or the
 * cast in onClick throws ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ProductPackage;

import g.v.a.a.c.d.e.searchcustomer.SearchCustomerAdapterListener;

/**
 * "Register" on a package row: hands the package to the host activity, which opens the invite or
 * deal screen for its sell channel.
 */
public final class PackageClickListener implements View.OnClickListener {
    public final ProductPackageAdapter adapter;
    public final ProductPackage product;

    public PackageClickListener(ProductPackageAdapter adapter, ProductPackage product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        ((SearchCustomerAdapterListener) adapter.listener).fragment.listener.onPackageSelected(product);
    }
}
