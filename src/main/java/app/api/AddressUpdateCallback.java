package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.createdeal.CreateDealListener;

public final class AddressUpdateCallback implements BaseViewModel.ResponseCallback {

    public final ListViewModel.ListCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The owner is shared with the address, address-list and create-order callbacks, so these
        // results arrive on separate LiveData of one object. A null result is posted as null.
        ListViewModel.ListCallback listCallback = this.callback;
        ((CreateDealListener) listCallback).owner.addressUpdateLiveData.postValue((AddressResponse) response);
    }

    public AddressUpdateCallback(ListViewModel.ListCallback callback) {
        this.callback = callback;
    }
}
