package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.ordercompletion.OrderCompletionListener;

public final class AddressDetailCallback implements BaseViewModel.ResponseCallback {

    public final AuthViewModel.AuthListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The owner also receives addressSaveLiveData and validateUserLiveData results. postValue
        // hands the value to the main thread, so if several posts land before it runs, observers
        // see only the last one.
        AuthViewModel.AuthListener authListener = this.callback;
        ((OrderCompletionListener) authListener).owner.addressDetailLiveData.postValue((AddressResponse) response);
    }

    public AddressDetailCallback(AuthViewModel.AuthListener callback) {
        this.callback = callback;
    }
}
