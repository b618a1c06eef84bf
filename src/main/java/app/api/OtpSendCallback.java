package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;

import app.ui.forgotpassword.PhoneCheckLiveDataBinder;

public final class OtpSendCallback implements BaseViewModel.ResponseCallback {

    public final OrderViewModel.OrderObserver callback;

    @Override
    public final void onResult(BaseResponse response) {
        // Any OrderAction qualifies as an OrderObserver at compile time, yet only a
        // PhoneCheckLiveDataBinder passes this cast.
        OrderViewModel.OrderObserver orderObserver = this.callback;
        ((PhoneCheckLiveDataBinder) orderObserver).liveData.postValue((OtpResponse) response);
    }

    public OtpSendCallback(OrderViewModel.OrderObserver callback) {
        this.callback = callback;
    }
}
