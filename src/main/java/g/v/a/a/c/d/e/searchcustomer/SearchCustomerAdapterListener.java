/*
 * Receives product actions from ProductPackageAdapter for the SearchCustomerTypeFragment it is
 * built with, which creates one as its adapterListener.
 */
package g.v.a.a.c.d.e.searchcustomer;

import app.ui.adapter.ProductPackageAdapter;

public final class SearchCustomerAdapterListener implements ProductPackageAdapter.ProductActionListener {
    public final SearchCustomerTypeFragment fragment;

    public SearchCustomerAdapterListener(SearchCustomerTypeFragment fragment) {
        this.fragment = fragment;
    }
}
