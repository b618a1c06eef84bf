package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ReferCodeResponse;

import app.register.RegisterDataCallbackAdapter;

public final class ReferCodeCallback implements BaseViewModel.ResponseCallback {

    public final AddressViewModel.AddressListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The listener type belongs to AddressViewModel but carries no methods; only this cast
        // ties it to registration. Null is posted as null.
        AddressViewModel.AddressListener addressListener = this.callback;
        ((RegisterDataCallbackAdapter) addressListener).liveData.postValue((ReferCodeResponse) response);
    }

    public ReferCodeCallback(AddressViewModel.AddressListener callback) {
        this.callback = callback;
    }
}
