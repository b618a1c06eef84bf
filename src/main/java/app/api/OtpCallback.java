package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;

import app.ui.changepassword.handlers.ChangePasswordResultListener;

public final class OtpCallback implements BaseViewModel.ResponseCallback {

    public final ContractViewModel.ContractAction callback;

    @Override
    public final void onResult(BaseResponse response) {
        // OtpSendCallback and OtpVerifyCallback also post OtpResponse, but through different
        // listener types. Pass the matching one, or the cast throws ClassCastException.
        ContractViewModel.ContractAction contractAction = this.callback;
        ((ChangePasswordResultListener) contractAction).presenterResult.postValue((OtpResponse) response);
    }

    public OtpCallback(ContractViewModel.ContractAction callback) {
        this.callback = callback;
    }
}
