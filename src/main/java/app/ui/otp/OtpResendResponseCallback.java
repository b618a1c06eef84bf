/*
 * Observer for the resend-OTP result. A null, unsuccessful or data-less response shows a
 * null-response error. Error code zero restarts SMS auto-fill and the input countdown, and any
 * other code shows the server's error message.
 */
package app.ui.otp;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment.OTPFragment;

import java.util.Objects;

public final class OtpResendResponseCallback implements Observer {
    public final OTPFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ResendOtpResponse resendOtpResponse = (ResendOtpResponse) obj;
        Objects.requireNonNull(fragment);
        if (resendOtpResponse == null || !resendOtpResponse.isSuccess() || resendOtpResponse.getData() == null) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        } else if (resendOtpResponse.getData().getErrorCode().intValue() == 0) {
            // Consent-based SMS retrieval starts with the fixed sender value, and the fragment
            // flag is set so the next incoming code can be filled in automatically.
            SmsRetriever.getClient(fragment.context).startSmsUserConsent("VSHOP");
            fragment.autoFillEnabled = true;
            // The running timer is cancelled first so the countdown restarts from the expiry time
            // the server returned.
            fragment.binding.input.countDownTimer.cancel();
            fragment.binding.input.setTimeCountDown(resendOtpResponse.getData().getOpt_expired_time());
            ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.mgs_notice_otp));
        } else {
            ToastyUtil.showToastError(fragment.context, resendOtpResponse.getData().getErrorMessage());
        }
    }

    public OtpResendResponseCallback(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
