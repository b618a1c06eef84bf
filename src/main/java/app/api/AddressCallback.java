/*
 * Delivers a city-list style address result to the create-deal screen: onResult casts the held
 * ListCallback to CreateDealListener and posts the AddressResponse into its owner's
 * addressLiveData.
 */
package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.createdeal.CreateDealListener;

public final class AddressCallback implements BaseViewModel.ResponseCallback {

    public final ListViewModel.ListCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // If the callback is not a CreateDealListener, the cast throws ClassCastException. A null
        // response survives both casts and is posted as null.
        ListViewModel.ListCallback listCallback = this.callback;
        ((CreateDealListener) listCallback).owner.addressLiveData.postValue((AddressResponse) response);
    }

    public AddressCallback(ListViewModel.ListCallback callback) {
        this.callback = callback;
    }
}
