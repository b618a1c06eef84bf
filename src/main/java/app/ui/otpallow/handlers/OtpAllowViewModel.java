package app.ui.otpallow.handlers;

import android.app.Application;

import c.r.p_2;

import app.api.SettingsViewModel;
import app.base.BaseViewModel;

import com.brivinia.soft.vn.model.response.ValidateOtpResponse;

public class OtpAllowViewModel extends BaseViewModel {

    public final p_2<ValidateOtpResponse> validateOtpResult = new p_2<>();

    public final SettingsViewModel.SettingsListener validateOtpListener = new OtpAllowResultListener(validateOtpResult);

    public OtpAllowViewModel(Application application) {
        super(application);
    }
}
