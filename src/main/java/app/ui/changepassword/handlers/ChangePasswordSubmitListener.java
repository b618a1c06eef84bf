/*
 * Validates the change-password form on submit and, when every check passes, sends the request.
 * Errors are reported one at a time in field order, then the same four checks are evaluated again
 * to decide whether to call the API. The call runs asynchronously through Retrofit, with its
 * response routed via OtpCallback to the view model's otpListener. A ContractViewModel built on
 * the shared loading state wraps the call.
 */
package app.ui.changepassword.handlers;

import android.view.View;

import app.api.ContractViewModel;
import app.api.OtpCallback;
import app.api.ViewModelCallbackWrapper;
import app.enums.AppConfig;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

import retrofit2.Call;

public final class ChangePasswordSubmitListener implements View.OnClickListener {

    private final ChangePasswordFragment fragment;

    public ChangePasswordSubmitListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only the first failing check produces a toast, so an empty current password plus a
        // mismatch reports just the empty field.
        if (fragment.isFieldEmpty(fragment.binding.inputCurrentPassword)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_input_current_pass_field));
        } else if (PaymentHelper.isEditTextBlank(fragment.binding.edtNewPassword)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_pass_field));
        } else if (fragment.isFieldEmpty(fragment.binding.inputConfirmPassword)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_confirm_pass_field));
        } else if (!fragment.binding.edtNewPassword.getText().toString().equals(fragment.binding.inputConfirmPassword.getTextInput())){
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_validate_pass_field));
        }

        // A request goes out only when none of the branches above fired, for example current
        // "old1" with new and confirm both "new1".
        final boolean state = !fragment.isFieldEmpty(fragment.binding.inputCurrentPassword) && !PaymentHelper.isEditTextBlank(fragment.binding.edtNewPassword) && !fragment.isFieldEmpty(fragment.binding.inputConfirmPassword) && fragment.binding.edtNewPassword.getText().toString().equals(fragment.binding.inputConfirmPassword.getTextInput());

        if (state && fragment.viewModel != null) {
            ChangePasswordViewModel viewModel = fragment.viewModel;
            String authHeader = fragment.getAuthHeader();
            String currentPassword = fragment.binding.inputCurrentPassword.getTextInput();
            String newPassword = fragment.binding.edtNewPassword.getText().toString();
            long lastSyncTime = AppConfig.lastSyncTime;
            ContractViewModel contractViewModel = new ContractViewModel(viewModel.loading);
            ContractViewModel.ContractAction otpListener = viewModel.otpListener;
            Call call = AppUtils.getApiService().changePassword(authHeader, currentPassword, newPassword, lastSyncTime);
            OtpCallback callback = new OtpCallback(otpListener);
            // enqueue returns at once; the outcome reaches the UI only through the callback chain.
            call.enqueue(new ViewModelCallbackWrapper(contractViewModel, callback));
        }
    }
}
