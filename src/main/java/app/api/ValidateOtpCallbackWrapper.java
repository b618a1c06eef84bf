/*
 * Publishes an OTP validation result: onResult casts the BaseResponse to ValidateOtpResponse and
 * sets it on the result LiveData of the OtpAllowResultListener passed in as a SettingsListener.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ValidateOtpResponse;

import app.ui.otpallow.handlers.OtpAllowResultListener;
import androidx.lifecycle.MutableLiveData;

public final class ValidateOtpCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final SettingsViewModel.SettingsListener target;

    public ValidateOtpCallbackWrapper(SettingsViewModel.SettingsListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        SettingsViewModel.SettingsListener target = this.target;
        ValidateOtpResponse arg = (ValidateOtpResponse) obj;
        // The local name differs from the field: the LiveData is read from result. Throws
        // ClassCastException unless target is an OtpAllowResultListener.
        MutableLiveData<ValidateOtpResponse> responseLiveData = ((OtpAllowResultListener) target).result;
        responseLiveData.setValue(arg);

    }
}
