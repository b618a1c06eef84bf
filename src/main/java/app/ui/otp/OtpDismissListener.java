/*
 * Dismiss listener for the registration success notice. When the dialog closes, it logs in with
 * the phone number and password saved during registration and the current app access token, and
 * feeds the result to the OTP view model's login callback.
 */
package app.ui.otp;

import android.content.DialogInterface;

import com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment.OTPFragment;

import app.api.LoginViewModel;
import app.enums.AppConfig;

import java.util.Objects;

public final class OtpDismissListener implements DialogInterface.OnDismissListener {
    public final OTPFragment fragment;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        OtpViewModel otpViewModel = fragment.viewModel;
        String phoneNumber = fragment.dataSaveRegister.getPhoneNumber();
        String password = fragment.dataSaveRegister.getPassword();
        String accessToken = AppConfig.accessToken;
        Objects.requireNonNull(otpViewModel);
        new LoginViewModel(otpViewModel.loading).loginWithPassword(phoneNumber, password, accessToken, otpViewModel.loginCallback);
    }

    public OtpDismissListener(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
