/*
 * Handles the result of resending an OTP. When the response succeeded with data and error code 0,
 * it tells the user a new code was sent and restarts the OTP field's countdown from the new expiry
 * time. It also asks SmsRetriever for user consent to read the incoming SMS, sets canAutoFill and
 * stores the new OTP id. A non-zero code shows the server message, and any null or unsuccessful
 * response shows response_null.
 */
package app.ui.forgotpassword;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class ResendOtpResponseCallback implements Observer {
    public final ForgotPasswordFragment fragment;


    public ResendOtpResponseCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        ResendOtpResponse data = (ResendOtpResponse) t;
        if (data != null && data.isSuccess() && data.getData() != null) {
            if (data.getData().getErrorCode().intValue() == 0) {
                ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.mgs_notice_otp));
                // The running timer is cancelled before the new countdown starts, so two timers do
                // not drive the same field.
                fragment.binding.otpField.countDownTimer.cancel();
                fragment.binding.otpField.setTimeCountDown(data.getData().getOpt_expired_time());
                SmsRetriever.getClient(fragment.context).startSmsUserConsent("EXAMPLESMS");
                fragment.canAutoFill = true;
                // A null otp_id keeps the id from the earlier send, which
                // ResetPasswordClickListener later submits.
                if (data.getData().getOtp_id() != null) {
                    fragment.pendingPhone = data.getData().getOtp_id();
                }
            } else {
                ToastyUtil.showToastError(fragment.context, data.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
