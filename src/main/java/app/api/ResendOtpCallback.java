package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;

import app.ui.otp.OtpResendCallback;

public final class ResendOtpCallback implements BaseViewModel.ResponseCallback {

    public final OrderViewModel.OrderListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // OrderListener has no methods, so this run-time cast is the only check on the listener's
        // type. Null is forwarded as is.
        OrderViewModel.OrderListener orderListener = this.callback;
        ((OtpResendCallback) orderListener).responseLiveData.postValue((ResendOtpResponse) response);
    }

    public ResendOtpCallback(OrderViewModel.OrderListener callback) {
        this.callback = callback;
    }
}
