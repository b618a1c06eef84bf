/*
 * Binds app.api's settings callback to the fragment package's CustomerViewModel. That view model
 * is stored as owner and is a different type from the implemented interface's outer class.
 */
package app.ui.customer;

import app.ui.customer.fragment.CustomerViewModel;

/**
 * The customer view model's listener: the customer and remind callbacks post their results into
 * the owner's LiveData.
 */
public final class CustomerFragmentListener implements app.api.CustomerViewModel.SettingsCallback {
    public final CustomerViewModel owner;

    public CustomerFragmentListener(CustomerViewModel owner) {
        this.owner = owner;
    }
}
