package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;

import app.ui.forgotpassword.VerifyOtpLiveDataBinder;

public final class OtpVerifyCallback implements BaseViewModel.ResponseCallback {

    public final ContractViewModel.ContractObserver callback;

    @Override
    public final void onResult(BaseResponse response) {
        // Null responses, such as the ones ExistingWalletCallback produces on failure or 401,
        // reach observers unchanged, so they must handle null.
        ContractViewModel.ContractObserver contractObserver = this.callback;
        ((VerifyOtpLiveDataBinder) contractObserver).liveData.postValue((OtpResponse) response);
    }

    public OtpVerifyCallback(ContractViewModel.ContractObserver callback) {
        this.callback = callback;
    }
}
