/*
 * Implements ProfileViewModel.ProfileCallback and holds the ReferFriendViewModel it reports to. It
 * declares nothing beyond that owner field and its constructor.
 */
package productlist.fragment;

import app.api.ProfileViewModel;

/**
 * Request callback of the product list view model: OrderCallback and DataCallbackWrapper post the
 * results to its owner's orderLiveData and productLiveData.
 */
public class ProductListListener implements ProfileViewModel.ProfileCallback {
    public final ReferFriendViewModel owner;

    public ProductListListener(ReferFriendViewModel owner) {
        this.owner = owner;
    }
}
