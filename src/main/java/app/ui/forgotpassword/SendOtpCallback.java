/*
 * Handles the first OTP send result and moves the screen from the phone step to the OTP step. On a
 * successful response with error code 0 it marks otpSent, hides the phone layout and shows the OTP
 * layout. It then asks SmsRetriever for SMS user consent, sets canAutoFill, starts the OTP
 * countdown from the server's expiry time and stores the OTP id for the later password change. A
 * non-zero code shows the server message, and a null response shows response_null.
 */
package app.ui.forgotpassword;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

import app.util.PaymentHelper;

public final class SendOtpCallback implements Observer {
    public final ForgotPasswordFragment fragment;


    public SendOtpCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        OtpResponse data = (OtpResponse) t;
        if (data != null) {
            if (data.isSuccess() && data.getData() != null
                    && PaymentHelper.getOtpErrorCode(data) == 0) {
                fragment.otpSent = true;
                // INVISIBLE keeps the phone layout's space reserved while the OTP layout takes its
                // place.
                fragment.binding.phoneLayout.setVisibility(View.INVISIBLE);
                fragment.binding.otpLayout.setVisibility(View.VISIBLE);
                SmsRetriever.getClient(fragment.context).startSmsUserConsent("EXAMPLESMS");
                fragment.canAutoFill = true;
                fragment.binding.otpField.setTimeCountDown(data.getData().getOpt_expired_time());
                if (data.getData().getOtp_id() != null) {
                    fragment.pendingPhone = data.getData().getOtp_id();
                }
            } else if (data.getData() != null
                    && PaymentHelper.getOtpErrorCode(data) != 0) {
                ToastyUtil.showToastError(fragment.context, data.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
