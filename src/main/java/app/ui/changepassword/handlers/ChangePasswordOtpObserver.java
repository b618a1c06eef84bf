/*
 * Handles the server's answer to a change-password request. On success with code 0 it shows the
 * message as a success toast, saves the new password text under "passwordCTV" and starts a logout.
 * That logout's LogoutResponse goes to the view model's logoutResult, the type
 * ChangePasswordLogoutObserver consumes. A non-zero code shows the message as an error.
 */
package app.ui.changepassword.handlers;

import androidx.lifecycle.Observer;

import app.api.LogoutViewModel;
import app.util.PaymentHelper;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

import java.util.Objects;

public final class ChangePasswordOtpObserver implements Observer {

    private final ChangePasswordFragment fragment;

    public ChangePasswordOtpObserver(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        OtpResponse response = (OtpResponse) value;
        Objects.requireNonNull(fragment);
        if (response != null) {
            // The code is read through PaymentHelper.getOtpErrorCode; an unsuccessful response
            // with code 0, or one with null data, shows nothing.
            if (response.isSuccess() && response.getData() != null && PaymentHelper.getOtpErrorCode(response) == 0) {
                ToastyUtil.showToastSuccess(fragment.context, response.getData().getErrorMessage());
                // The password is read from the field when the response arrives, so it is whatever
                // the field holds at that moment.
                fragment.prefs.put("passwordCTV", fragment.binding.edtNewPassword.getText().toString());

                // Password changed: log out so the user signs in again
                ChangePasswordViewModel viewModel = fragment.viewModel;
                String authHeader = fragment.getAuthHeader();
                new LogoutViewModel(viewModel.loading).logout(authHeader, viewModel.otpCallback);
            } else if (response.getData() != null && PaymentHelper.getOtpErrorCode(response) != 0) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
    }
}
