/*
 * Validates the password dialog's input and starts a login with it. An empty entry shows an error
 * toast and keeps the dialog open. Otherwise, when a listener is set, it shows a waiting toast,
 * stores the text on the fast-login fragment, picks OTP or password login from AppConfig.loggedIn
 * and closes the dialog.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.fastlogin.FastLoginFragment;

import app.api.LoginViewModel;
import app.base.BaseViewModel;
import app.enums.AppConfig;
import app.fastlogin.listeners.FastLoginCallback;
import app.fastlogin.listeners.FastLoginViewModel;

public final class PasswordConfirmClick implements View.OnClickListener {
    public final InputPasswordDialog dialog;

    public PasswordConfirmClick(InputPasswordDialog inputPasswordDialog) {
        this.dialog = inputPasswordDialog;
    }

    @Override
    public final void onClick(View view) {
        // Null or empty text stops here, so no request is sent and the dialog stays up; the text
        // is not trimmed, so an entry of only spaces passes.
        if (TextUtils.isEmpty(dialog.binding.input.getTextInput())) {
            ToastyUtil.showToastError(dialog.getContext(), dialog.getContext().getString(R.string.msg_error_input_password_field));
            return;
        }
        InputPasswordDialog.PasswordListener passwordListener = dialog.listener;
        // Without a listener nothing further happens, including the dismiss below.
        if (passwordListener != null) {
            String textInput = dialog.binding.input.getTextInput();
            FastLoginFragment fastLoginFragment = ((FastLoginCallback) passwordListener).fragment;
            ToastyUtil.showToastInfo(fastLoginFragment.getContext(), fastLoginFragment.getContext().getString(R.string.text_fast_login_waiting));
            BaseViewModel viewModel = fastLoginFragment.viewModel;
            // A null viewModel skips the request, but the toast has already shown and the dialog
            // still closes.
            if (viewModel != null) {
                fastLoginFragment.pendingValue = textInput;
                FastLoginViewModel fastLoginViewModel = (FastLoginViewModel) viewModel;
                // When loggedIn is true the text goes through loginWithOtp, otherwise through
                // loginWithPassword; both use the stored email and access token and report to the
                // same callback.
                if (AppConfig.loggedIn) {
                    new LoginViewModel(fastLoginViewModel.loading).loginWithOtp(AppConfig.email, textInput, AppConfig.accessToken, fastLoginViewModel.loginCallback);
                } else {
                    new LoginViewModel(fastLoginViewModel.loading).loginWithPassword(AppConfig.email, textInput, AppConfig.accessToken, fastLoginViewModel.loginCallback);
                }
            }
            dialog.dismiss();
        }
    }
}
