package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;

import app.ui.forgotpassword.ResendOtpLiveDataBinder;

public final class ResendOtpVerifyCallback implements BaseViewModel.ResponseCallback {

    public final ContractViewModel.ContractListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // ResendOtpCallback posts the same response type through an OrderListener instead, so pick
        // the callback that matches the listener actually held.
        ContractViewModel.ContractListener contractListener = this.callback;
        ((ResendOtpLiveDataBinder) contractListener).liveData.postValue((ResendOtpResponse) response);
    }

    public ResendOtpVerifyCallback(ContractViewModel.ContractListener callback) {
        this.callback = callback;
    }
}
