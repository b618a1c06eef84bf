/*
 * Publishes an OTP result: onResult casts the BaseResponse to OtpResponse and sets it on
 * responseLiveData of the OtpVerifyCallback passed in as an OrderViewModel.OrderObserver.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;

import app.ui.otp.OtpVerifyCallback;
import androidx.lifecycle.MutableLiveData;

public final class OtpResponseCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final OrderViewModel.OrderObserver target;

    public OtpResponseCallbackWrapper(OrderViewModel.OrderObserver target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        OrderViewModel.OrderObserver target = this.target;
        OtpResponse arg = (OtpResponse) obj;
        // Throws ClassCastException unless target is an OtpVerifyCallback.
        MutableLiveData<OtpResponse> responseLiveData = ((OtpVerifyCallback) target).responseLiveData;
        responseLiveData.setValue(arg);

    }
}
