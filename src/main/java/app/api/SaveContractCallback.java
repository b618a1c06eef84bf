package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.SaveContractResponse;

import app.ui.userdetail.LiveDataCallback;

public final class SaveContractCallback implements BaseViewModel.ResponseCallback {

    public final UserDetailViewModel.SaveContractListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // ContractViewModel.ContractCallback extends this listener type, so such an object is
        // accepted here. It still has to be a LiveDataCallback, or the cast throws.
        UserDetailViewModel.SaveContractListener userCallback = this.callback;
        ((LiveDataCallback) userCallback).liveData.postValue((SaveContractResponse) response);
    }

    public SaveContractCallback(UserDetailViewModel.SaveContractListener callback) {
        this.callback = callback;
    }
}
