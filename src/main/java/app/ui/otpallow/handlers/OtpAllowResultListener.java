/*
 * Holds the LiveData passed in; OtpAllowViewModel passes its validateOtpResult, so listener and
 * view model share it.
 */
package app.ui.otpallow.handlers;

import androidx.lifecycle.MutableLiveData;

import app.api.SettingsViewModel;

public final class OtpAllowResultListener implements SettingsViewModel.SettingsListener {

    public final MutableLiveData result;

    public OtpAllowResultListener(MutableLiveData result) {
        this.result = result;
    }
}
