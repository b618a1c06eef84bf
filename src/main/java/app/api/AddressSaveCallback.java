package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.ordercompletion.OrderCompletionListener;

public final class AddressSaveCallback implements BaseViewModel.ResponseCallback {

    public final AuthViewModel.AuthListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The same owner object also receives AddressDetailCallback and ValidateUserCallback
        // results, so three LiveData fields on it are fed through this one listener type.
        AuthViewModel.AuthListener authListener = this.callback;
        ((OrderCompletionListener) authListener).owner.addressSaveLiveData.postValue((AddressResponse) response);
    }

    public AddressSaveCallback(AuthViewModel.AuthListener callback) {
        this.callback = callback;
    }
}
