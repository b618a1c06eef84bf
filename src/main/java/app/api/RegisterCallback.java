package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.RegisterResponse;

import app.register.RegisterCallbackAdapter;

public final class RegisterCallback implements BaseViewModel.ResponseCallback {

    public final AddressViewModel.AddressAction callback;

    @Override
    public final void onResult(BaseResponse response) {
        // AddressAction has no methods, so any object passed in compiles, and only this cast
        // checks it. Observers receive null unchanged.
        AddressViewModel.AddressAction addressAction = this.callback;
        ((RegisterCallbackAdapter) addressAction).liveData.postValue((RegisterResponse) response);
    }

    public RegisterCallback(AddressViewModel.AddressAction callback) {
        this.callback = callback;
    }
}
