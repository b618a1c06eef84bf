package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ValidateUserResponse;

import app.ui.ordercompletion.OrderCompletionListener;

public final class ValidateUserCallback implements BaseViewModel.ResponseCallback {

    public final AuthViewModel.AuthListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The owner is shared with AddressDetailCallback and AddressSaveCallback. Each result
        // lands on its own LiveData, and a wrong listener type throws ClassCastException.
        AuthViewModel.AuthListener authListener = this.callback;
        ((OrderCompletionListener) authListener).owner.validateUserLiveData.postValue((ValidateUserResponse) response);
    }

    public ValidateUserCallback(AuthViewModel.AuthListener callback) {
        this.callback = callback;
    }
}
