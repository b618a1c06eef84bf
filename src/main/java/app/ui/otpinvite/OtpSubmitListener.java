/*
 * Submits the typed OTP to buy a product. Only when the fragment reports input does it read the
 * auth header, OTP text, product id and last sync time, then call buyProduct. The response is
 * routed through ValidateOtpCallback around the view model's shared listener, wrapped with a
 * ProfileViewModel bound to the loading state.
 */
package app.ui.otpinvite;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

import app.api.ProfileViewModel;
import app.api.ValidateOtpCallback;
import app.api.ViewModelCallbackWrapper;
import app.enums.AppConfig;
import app.util2.AppUtils;
import retrofit2.Call;

public final class OtpSubmitListener implements View.OnClickListener {

    @NonNull
    public final OtpInviteFragment fragment;

    public OtpSubmitListener(@NonNull OtpInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Taps while hasInput is false do nothing at all, with no message and no request.
        if (fragment.hasInput) {
            OtpInviteViewModel viewModel = fragment.viewModel;
            String authHeader = fragment.getAuthHeader();
            // The OTP text is sent exactly as typed, without trimming.
            String otp = fragment.binding.edtOtp.getText().toString();
            String productId = String.valueOf(fragment.otpUi.getProductId());
            String lastSyncTime = String.valueOf(AppConfig.lastSyncTime);
            // Each submission builds its own ProfileViewModel, but they all drive the same loading
            // LiveData.
            ProfileViewModel profileViewModel = new ProfileViewModel(viewModel.loading);
            ProfileViewModel.ProfileListener callback = viewModel.callback;
            Call call = AppUtils.getConfig().buyProduct(authHeader, otp, productId, lastSyncTime);
            ValidateOtpCallback validateCallback = new ValidateOtpCallback(callback);
            // The call is queued asynchronously, and the outcome reaches the shared listener
            // later, not this method.
            call.enqueue(new ViewModelCallbackWrapper(profileViewModel, validateCallback));
        }
    }
}
