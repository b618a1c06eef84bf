/*
 * Validates the OTP and new-password form and submits the password change. Like the phone check,
 * it shows one toast for the first failing check, then recomputes all four checks into isValidate.
 * A valid form is still rejected if the OTP field's countdown has finished. Otherwise it sends the
 * OTP code, the OTP id kept in fragment.pendingPhone and the new password. The result reaches the
 * view model's verifyOtpCallback, which is bound to otpVerifyData.
 */
package app.ui.forgotpassword;

import android.view.View;

import app.api.ContractViewModel;
import app.api.ContractViewModel.ContractObserver;
import app.api.OtpVerifyCallback;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;


    public ResetPasswordClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The checks run in this order and stop at the first failure: empty OTP, blank password,
        // empty confirmation, then mismatch.
        if (fragment.isFieldEmpty(fragment.binding.otpField)) {
            ToastyUtil.showToastError(fragment.context,
                    fragment.getString(R.string.msg_error_imput_otp_field));
        } else if (PaymentHelper.isEditTextBlank(fragment.binding.passwordField)) {
            ToastyUtil.showToastError(fragment.context,
                    fragment.getString(R.string.msg_error_imput_pass_field));
        } else if (fragment.isFieldEmpty(fragment.binding.confirmPasswordField)) {
            ToastyUtil.showToastError(fragment.context,
                    fragment.getString(R.string.msg_error_imput_confirm_pass_field));
        } else if (!fragment.binding.passwordField.getText().toString().equals(fragment.binding.confirmPasswordField.getTextInput())) {
            ToastyUtil.showToastError(fragment.context,
                    fragment.getString(R.string.msg_error_validate_pass_field));
        }
        boolean isValidate = !fragment.isFieldEmpty(fragment.binding.otpField)
                && !PaymentHelper.isEditTextBlank(fragment.binding.passwordField)
                && !fragment.isFieldEmpty(fragment.binding.confirmPasswordField)
                && fragment.binding.passwordField.getText().toString().equals(fragment.binding.confirmPasswordField.getTextInput());

        if (isValidate) {
            EditTextField otp = fragment.binding.otpField;
            // The request is sent only while countDownFinished is false on the OTP field, that is,
            // while its timer still has time left.
            if (!otp.countDownFinished) {

                BaseViewModel viewModel = fragment.viewModel;
                // Without a view model the click does nothing, and the cast requires it to be a
                // ForgotPasswordViewModel.
                if (viewModel != null) {
                    ForgotPasswordViewModel viewModel2 = (ForgotPasswordViewModel) viewModel;
                    String otpCode = otp.getTextInput();
                    String otpId = fragment.pendingPhone;
                    String password = fragment.binding.passwordField.getText().toString();
                    ContractViewModel repository = new ContractViewModel(viewModel2.loading);
                    ContractObserver callback = viewModel2.verifyOtpCallback;
                    AppUtils.getConfig().changePasswordWithOtp(otpCode, otpId, password)
                            .enqueue(new ViewModelCallbackWrapper(repository, new OtpVerifyCallback(callback)));
                }

            } else {
                // An expired code is cleared so the user has to enter the next one, and no request
                // is sent.
                otp.setText("");
                ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_otp_time_out));
            }
        }
    }
}
