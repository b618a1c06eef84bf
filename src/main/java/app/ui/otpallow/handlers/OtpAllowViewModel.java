/*
 * Holds the OTP-allow screen's result: validateOtpListener is built around validateOtpResult at
 * field initialization, so both belong to the same view model instance.
 */
package app.ui.otpallow.handlers;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.api.SettingsViewModel;
import app.base.BaseViewModel;

import com.brivinia.soft.vn.model.response.ValidateOtpResponse;

public class OtpAllowViewModel extends BaseViewModel {

    public final MutableLiveData<ValidateOtpResponse> validateOtpResult = new MutableLiveData<>();

    public final SettingsViewModel.SettingsListener validateOtpListener = new OtpAllowResultListener(validateOtpResult);

    public OtpAllowViewModel(Application application) {
        super(application);
    }
}
