/*
 * Connects the customer adapter's remind-extend action to the list fragment. Each action sends a
 * remind-extend request for that package id through the fragment's view model, using the
 * fragment's auth header.
 */
package app.ui.customer.fragment;

import app.ui.adapter.CustomerAdapter;

public class CustomerAdapterCallback implements CustomerAdapter.CustomerActionListener {
    public final CustomerListFragment fragment;

    public CustomerAdapterCallback(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void remindExtend(String customerPackageId) {
        fragment.viewModel.fetchCustomerInfo(fragment.getAuthHeader(), customerPackageId);
    }

}
