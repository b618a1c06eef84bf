/*
 * Validates the phone number on the forgot-password screen and, when it passes, sends the OTP
 * request. The click first shows a toast for the first check that fails, then recomputes both
 * checks into one flag, so only fully valid input reaches the network call. The enqueued call runs
 * through a ViewModelCallbackWrapper built on the view model's loading state. Its result goes, via
 * OtpSendCallback, to the view model's phoneCheckCallback, which ForgotPasswordViewModel builds
 * around its otpData.
 */
package app.ui.forgotpassword;

import android.view.View;

import app.api.OrderViewModel;
import app.api.OrderViewModel.OrderAction;
import app.api.OtpSendCallback;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class CheckPhoneClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;


    public CheckPhoneClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        boolean isValidate;
        // The checks run in order and the else-if lets only one toast show: an empty field reports
        // the missing phone, and a non-empty but malformed number reports the format error.
        if (fragment.isFieldEmpty(fragment.binding.phoneField)) {
            ToastyUtil.showToastError(fragment.context,
                    fragment.getString(R.string.msg_error_imput_phone_field));
        } else if (!fragment.binding.phoneField.isPhoneNumberValid()) {
            ToastyUtil.showToastError(fragment.getContext(),
                    fragment.getString(R.string.msg_error_imput_is_phone_field));
        }

        // The flag is recomputed here rather than set in the branches above; for example, an empty
        // field makes it false, so no request follows the toast.
        isValidate = !fragment.isFieldEmpty(fragment.binding.phoneField)
                && fragment.binding.phoneField.isPhoneNumberValid();

        if (isValidate) {
            AppUtils.hideKeyboard(v);
            BaseViewModel viewModel = fragment.viewModel;
            // If the fragment has no view model yet, the click does nothing; otherwise the view
            // model is cast to ForgotPasswordViewModel, so any other type throws.
            if (viewModel != null) {
                ForgotPasswordViewModel viewModel2 = (ForgotPasswordViewModel) viewModel;
                String phone = fragment.binding.phoneField.getTextInput();
                OrderViewModel repository = new OrderViewModel(viewModel2.loading);
                OrderAction callback = viewModel2.phoneCheckCallback;
                AppUtils.getConfig().sendOtp(phone)
                        .enqueue(new ViewModelCallbackWrapper(repository, new OtpSendCallback(callback)));
            }
        }
    }
}
