/*
 * Observer for the result of OTP verification during registration. When the response succeeds with
 * error code zero, it shows a notice with the returned referral code; closing that notice triggers
 * the automatic login. It then calls the helper once per registration field suffix with the
 * preferences. A nonzero code shows the server's message and a null response shows a null-response
 * error. A failed response with code zero, or one without data, does nothing.
 */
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
        OtpResponse otpResponse = (OtpResponse) obj;
        Objects.requireNonNull(fragment);
        if (otpResponse != null) {
            // The error code is read through the helper on both branches, so a change there
            // affects success and error handling alike.
            if (otpResponse.isSuccess() && otpResponse.getData() != null && PaymentHelper.getOtpErrorCode(otpResponse) == 0) {
                // Without a referral code no notice appears and the login on dismiss does not
                // start, but the field calls below still run.
                if (otpResponse.getData().getRef_code() != null) {
                    // Example: a ref code of ABC123 gives the fixed greeting, a line break, then
                    // ABC123 at the end.
                    String sb = PaymentHelper.newBuilderFrom("Bạn đã đăng ký thành công,\n mã CTV của bạn là ").append(otpResponse.getData().getRef_code()).toString();
                    OtpDismissListener dismissListener = new OtpDismissListener(fragment);
                    try {
                        // The notice dialog is created lazily and kept on the fragment, so
                        // repeated successes reuse one instance.
                        if (fragment.helper == null) {
                            fragment.helper = new NoticeDialog(fragment.getContext());
                        }
                        fragment.helper.showMessage(sb, dismissListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each call pairs the registration screen class with one field suffix and the
                // shared preferences. The thirteen suffixes cover the name, contact, password,
                // location and referral fields.
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Name", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_PhoneNumber", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Email", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Function_ID", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Function", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Password", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_City_ID", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_City", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_District_ID", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_District", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Ward_ID", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_Ward", fragment.prefs);
                PaymentHelper.sendSimpleName(RegisterFragment.class, new StringBuilder(), "_ReferralCode", fragment.prefs);
            } else if (otpResponse.getData() != null && PaymentHelper.getOtpErrorCode(otpResponse) != 0) {
                ToastyUtil.showToastError(fragment.context, otpResponse.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }

    public OtpResponseCallback(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
