package app.ui.otp;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment.OTPFragment;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util.PaymentHelper;
import dialog.NoticeDialog;

import java.util.Objects;

public final class OtpResponseCallback implements Observer {
    public final OTPFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        OTPFragment oTPFragment = this.fragment;
        OtpResponse otpResponse = (OtpResponse) obj;
        Objects.requireNonNull(oTPFragment);
        if (otpResponse != null) {
            if (otpResponse.isSuccess() && otpResponse.getData() != null && PaymentHelper.getOtpErrorCode(otpResponse) == 0) {
                if (otpResponse.getData().getRef_code() != null) {
                    String sb = PaymentHelper.newBuilderFrom("Bạn đã đăng ký thành công,\n mã CTV của bạn là ").append(otpResponse.getData().getRef_code()).toString();
                    OtpDismissListener dismissListener = new OtpDismissListener(oTPFragment);
                    try {
                        if (oTPFragment.helper == null) {
                            oTPFragment.helper = new NoticeDialog(oTPFragment.getContext());
                        }
                        oTPFragment.helper.showMessage(sb, dismissListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Name", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_PhoneNumber", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Email", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Function_ID", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Function", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Password", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_City_ID", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_City", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_District_ID", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_District", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Ward_ID", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Ward", oTPFragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_ReferralCode", oTPFragment.prefs);
            } else if (otpResponse.getData() != null && PaymentHelper.getOtpErrorCode(otpResponse) != 0) {
                ToastyUtil.showToastError(oTPFragment.context, otpResponse.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(oTPFragment.context, oTPFragment.getString(R.string.response_null));
        }
    }

    public OtpResponseCallback(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
