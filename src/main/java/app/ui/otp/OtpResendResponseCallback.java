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
        OTPFragment oTPFragment = this.fragment;
        ResendOtpResponse resendOtpResponse = (ResendOtpResponse) obj;
        Objects.requireNonNull(oTPFragment);
        if (resendOtpResponse == null || !resendOtpResponse.isSuccess() || resendOtpResponse.getData() == null) {
            ToastyUtil.showToastError(oTPFragment.context, oTPFragment.getString(R.string.response_null));
        } else if (resendOtpResponse.getData().getErrorCode().intValue() == 0) {
            SmsRetriever.getClient(oTPFragment.context).startSmsUserConsent("VSHOP");
            oTPFragment.autoFillEnabled = true;
            oTPFragment.binding.input.countDownTimer.cancel();
            oTPFragment.binding.input.setTimeCountDown(resendOtpResponse.getData().getOpt_expired_time());
            ToastyUtil.showToastInfo(oTPFragment.context, oTPFragment.getString(R.string.mgs_notice_otp));
        } else {
            ToastyUtil.showToastError(oTPFragment.context, resendOtpResponse.getData().getErrorMessage());
        }
    }

    public OtpResendResponseCallback(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
