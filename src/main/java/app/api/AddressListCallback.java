package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.createdeal.CreateDealListener;

public final class AddressListCallback implements BaseViewModel.ResponseCallback {

    public final ListViewModel.ListCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The class implements the raw ResponseCallback, so any BaseResponse compiles here. The
        // AddressResponse cast is checked only at run time, and null is posted unchanged.
        ListViewModel.ListCallback listCallback = this.callback;
        ((CreateDealListener) listCallback).owner.addressListLiveData.postValue((AddressResponse) response);
    }

    public AddressListCallback(ListViewModel.ListCallback callback) {
        this.callback = callback;
    }
}
