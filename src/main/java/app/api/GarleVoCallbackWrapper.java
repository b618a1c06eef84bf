package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.GarleVoResponse;

import app.garlevo.GarleVoCallback;
import androidx.lifecycle.MutableLiveData;

/**
 * Routes a GarleVoResponse into the responseData of a GarleVoCallback passed
 * in as an OtpCallback.
 */
public final class GarleVoCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final OtpViewModel.OtpCallback target;

    public GarleVoCallbackWrapper(OtpViewModel.OtpCallback target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        OtpViewModel.OtpCallback target = this.target;
        GarleVoResponse arg = (GarleVoResponse) obj;
        // Throws ClassCastException unless target is a GarleVoCallback. A null
        // responseData throws NullPointerException below.
        MutableLiveData<GarleVoResponse> responseData = ((GarleVoCallback) target).responseData;
        responseData.setValue(arg);

    }
}
