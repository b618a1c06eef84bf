/*
 * Clickable text span that asks the server to send a new OTP. It gathers the msisdn, product id,
 * order id and global last sync time, then calls sendOtp with the literal "2". The response passes
 * through ResendOtpCallbackWrapper around the view model's shared listener, inside a
 * ViewModelCallbackWrapper whose ProfileViewModel uses the view model's loading state.
 */
package app.ui.otpinvite;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

import app.api.ProfileViewModel;
import app.api.ResendOtpCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.enums.AppConfig;
import app.util2.AppUtils;
import retrofit2.Call;

public class OtpResendSpan extends ClickableSpan {

    @NonNull
    public final OtpInviteFragment fragment;

    public OtpResendSpan(@NonNull OtpInviteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        OtpInviteViewModel viewModel = fragment.viewModel;
        String msisdn = fragment.otpUi.getMsisdn();
        // The product id is turned into text with String.valueOf, as the request takes string
        // parameters.
        String productId = String.valueOf(fragment.otpUi.getProductId());
        String lastSyncTime = String.valueOf(AppConfig.lastSyncTime);
        String orderId = fragment.otpUi.getOrderId();
        // A new ProfileViewModel is built per click, but it shares the screen's loading LiveData.
        ProfileViewModel profileViewModel = new ProfileViewModel(viewModel.loading);
        ProfileViewModel.ProfileListener callback = viewModel.callback;
        Call call = AppUtils.getConfig().sendOtp(msisdn, "2", productId, lastSyncTime, orderId);
        ResendOtpCallbackWrapper resendCallback = new ResendOtpCallbackWrapper(callback);
        // Retrofit's enqueue sends the request asynchronously, so onClick returns at once and the
        // result arrives later through the wrapped callbacks.
        call.enqueue(new ViewModelCallbackWrapper(profileViewModel, resendCallback));
    }

}
