package app.ui.otpallow.handlers;

import c.r.p_2;

import app.api.SettingsViewModel;

public final class OtpAllowResultListener implements SettingsViewModel.SettingsListener {

    public final p_2 result;

    public OtpAllowResultListener(p_2 result) {
        this.result = result;
    }
}
