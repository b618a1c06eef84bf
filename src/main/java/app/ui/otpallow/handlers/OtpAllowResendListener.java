/*
 * Sends the validateInviteExtend request for the customer_package_id and msisdn held in the
 * fragment's otpUi, but only when the fragment's hasInput flag is set. The response reaches the
 * view model's validateOtpListener through ValidateOtpCallbackWrapper. A new SettingsViewModel
 * built on the shared loading state wraps the call.
 */
package app.ui.otpallow.handlers;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.otpallow.OtpAllowFragment;

import app.api.SettingsViewModel;
import app.api.ValidateOtpCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.util2.AppUtils;

import retrofit2.Call;

public final class OtpAllowResendListener implements View.OnClickListener {

    private final OtpAllowFragment fragment;

    public OtpAllowResendListener(OtpAllowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // When hasInput is false a tap does nothing and shows no message.
        if (fragment.hasInput) {
            OtpAllowViewModel viewModel = fragment.viewModel;
            String authHeader = fragment.getAuthHeader();
            String customerPackageId = fragment.otpUi.getCustomer_package_id();
            String msisdn = fragment.otpUi.getMsisdn();
            SettingsViewModel settingsViewModel = new SettingsViewModel(viewModel.loading);
            SettingsViewModel.SettingsListener listener = viewModel.validateOtpListener;
            Call call = AppUtils.getApiService().validateInviteExtend(authHeader, customerPackageId, msisdn);
            ValidateOtpCallbackWrapper callback = new ValidateOtpCallbackWrapper(listener);
            // Each tap enqueues a separate request; repeated taps are not merged.
            call.enqueue(new ViewModelCallbackWrapper(settingsViewModel, callback));
        }
    }
}
