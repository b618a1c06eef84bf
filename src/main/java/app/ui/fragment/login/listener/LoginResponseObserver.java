/*
 * Handles each login result. On success it saves the token, saves or removes the remembered
 * credentials for the active mode, and updates AppConfig. It also clears the fast-login settings
 * if a different user signed in, then navigates home. A failure that carries data shows the
 * server's message, and a null response shows a generic error.
 */
package app.ui.fragment.login.listener;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.LoginResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.enums.AppConfig;
import app.util.PaymentHelper;

public final class LoginResponseObserver implements Observer {

    public final LoginFragment fragment;

    public LoginResponseObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        if (response != null) {
            LoginResponse loginResponse = (LoginResponse) response;
            // All four must hold: isSuccess, non-null data, errorCode 0 and a non-null item. For
            // example, isSuccess true with errorCode 1 falls to the error branch and shows the
            // server's message.
            if (loginResponse.isSuccess() && loginResponse.getData() != null && loginResponse.getData().getErrorCode() == 0 && loginResponse.getData().getItem() != null) {
                ToastyUtil.showToastSuccess(fragment.context, loginResponse.getData().getErrorMessage());
                // The token is stored under "prefToken" whether or not the remember box is
                // checked.
                fragment.prefs.put("prefToken", loginResponse.getData().getItem().getAccess_token());
                // When checked, the typed identity and password are written under keys for the
                // current mode. When unchecked, both keys for that mode are removed, and the other
                // mode's saved pair is left untouched.
                if (fragment.binding.cbRememberLogin.isChecked()) {
                    if (fragment.isNvkd) {
                        fragment.prefs.put("userNameNVKD", fragment.binding.etIdentity.getText().toString());
                        fragment.prefs.put("passwordNVKD", fragment.binding.etPassword.getTextInput());
                    } else {
                        fragment.prefs.put("userNameCTV", fragment.binding.etIdentity.getText().toString());
                        fragment.prefs.put("passwordCTV", fragment.binding.etPassword.getTextInput());
                    }
                } else {
                    if (fragment.isNvkd) {
                        PaymentHelper.removePreference(fragment.prefs.prefs, "userNameNVKD");
                        fragment.prefs.prefs.edit().remove("passwordNVKD").apply();
                    } else {
                        PaymentHelper.removePreference(fragment.prefs.prefs, "userNameCTV");
                        fragment.prefs.prefs.edit().remove("passwordCTV").apply();
                    }
                }
                AppConfig.email = fragment.binding.etIdentity.getText().toString();
                // loggedIn receives the mode flag itself, so it is true after a business login and
                // false after the other kind.
                AppConfig.loggedIn = fragment.isNvkd;
                String emailLogin = fragment.prefs.get("userNameFastLogin", String.class);
                // A login by anyone other than the saved fast-login user calls clearLoginSettings.
                // BiometricLoginClickListener compares the typed identity with that saved name
                // before it offers a biometric login.
                if (!AppConfig.email.equals(emailLogin)) {
                    fragment.clearLoginSettings(); //clearLogin
                }
                fragment.navigateTo(R.id.action_to_home);
            } else if (loginResponse.getData() != null) {
                loginResponse.getData().toString();
                ToastyUtil.showToastError(fragment.context, loginResponse.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
