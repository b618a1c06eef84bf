/*
 * After a successful biometric check, sends a login using the identity currently typed in the
 * field and the password stored under "passwordFastLogin". The isNvkd flag on the fragment picks
 * loginNvkd or loginCtv. The result goes through the view model's loginAction into loginLiveData.
 */
package app.ui.fragment.login.listener;

import androidx.biometric.BiometricPrompt;

import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.api.LoginRepository;
import app.enums.AppConfig;

public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final LoginFragment fragment;

    public BiometricAuthCallback(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errorMessage) {
    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        // With no view model there is no callback to deliver the result into, so a successful
        // check sends nothing.
        if (fragment.viewModel != null) {
            // The stored password replaces the password field, so the user need not type it. The
            // identity still comes from the field, which BiometricLoginClickListener compared with
            // the saved fast-login user name before the prompt opened.
            String password = fragment.prefs.get("passwordFastLogin", String.class);
            if (fragment.isNvkd) {
                LoginViewModel loginViewModel = fragment.viewModel;
                new LoginRepository(loginViewModel.application).loginNvkd(
                        fragment.binding.etIdentity.getText().toString(),
                        password,
                        AppConfig.accessToken,
                        loginViewModel.loginAction
                );
            } else {
                LoginViewModel loginViewModel = fragment.viewModel;
                new LoginRepository(loginViewModel.application).loginCtv(
                        fragment.binding.etIdentity.getText().toString(),
                        password,
                        AppConfig.accessToken,
                        loginViewModel.loginAction
                );
            }
        }
    }
}
