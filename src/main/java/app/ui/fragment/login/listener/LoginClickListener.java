/*
 * Validates the login form and sends a password login. The identity is checked first, then the
 * password, and each failed check ends in an error toast. Valid input goes to loginNvkd or
 * loginCtv according to isNvkd, with the view model's callback, so the result lands in
 * loginLiveData.
 */
package app.ui.fragment.login.listener;

import android.text.TextUtils;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.api.LoginRepository;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.enums.AppConfig;

public final class LoginClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getView());
        //check input
        if (!PaymentHelper.isEditTextEmpty(fragment.binding.etIdentity)) {
            // The password is read through getTextInput, and TextUtils.isEmpty counts both null
            // and "" as empty.
            if (!TextUtils.isEmpty(fragment.binding.etPassword.getTextInput()))
            {
                //ok, call api
                if (fragment.viewModel != null) {
                    LoginViewModel loginViewModel = fragment.viewModel;
                    // A new repository is built on each tap from the view model's application.
                    // Both endpoints get the same identity text, password and
                    // AppConfig.accessToken; only the method called differs.
                    if (fragment.isNvkd) {
                        new LoginRepository(loginViewModel.application).loginNvkd(
                                fragment.binding.etIdentity.getText().toString(),
                                fragment.binding.etPassword.getTextInput(),
                                AppConfig.accessToken,
                                loginViewModel.loginAction
                        );
                    } else {
                        new LoginRepository(loginViewModel.application).loginCtv(
                                fragment.binding.etIdentity.getText().toString(),
                                fragment.binding.etPassword.getTextInput(),
                                AppConfig.accessToken,
                                loginViewModel.loginAction
                        );
                    }
                }
            } else {
                //show Toast field can't null
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_input_password_field));
            }
        } else {
            //show Toast field can't null
            if (fragment.isNvkd) {
                // The identity error depends on the mode: the email message for business mode, the
                // phone-number message otherwise.
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_imput_email_field));
            } else {
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_input_phone_number_field));
            }
        }
    }
}
