/*
 * Starts a biometric login from a tap. The identity must be non-empty, fast login must be enabled
 * in preferences, and the typed identity must equal the saved fast-login user name. When all three
 * hold, it builds the prompt settings and passes them to the fragment's BiometricPrompt. Every
 * failed check shows an error toast and opens no prompt.
 */
package app.ui.fragment.login.listener;

import android.view.View;

import androidx.biometric.BiometricPrompt;


import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.util.PaymentHelper;
import app.util2.AppUtils;

public final class BiometricLoginClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public BiometricLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden on every tap, whichever branch follows.
        AppUtils.hideKeyboard(fragment.getView());

        // An empty identity skips the preference checks entirely and shows a mode-specific error:
        // the email message when isNvkd is set, the phone-number message otherwise.
        if (!PaymentHelper.isEditTextEmpty(fragment.binding.etIdentity)) {
            String username = fragment.prefs.get("userNameFastLogin", String.class);
            if (fragment.prefs.get("passLoginSetting", Boolean.class) && username.equals(fragment.binding.etIdentity.getText().toString())) {
                String title = fragment.getResources().getString(R.string.title_biometric_authentication);
                String subtitle = fragment.getResources().getString(R.string.sub_biometric_authentication);
                String description = fragment.getResources().getString(R.string.description_biometric_authentication);
                // The allowed authenticators come from AppUtils' reading of the device's biometric
                // status rather than a fixed value.
                int authType = AppUtils.getBiometricAuthStatus(fragment.context);
                String text_cancel = fragment.getResources().getString(R.string.text_cancel);
                BiometricPrompt.PromptInfo biometricPrompt = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setSubtitle(subtitle)
                        .setDescription(description)
                        .setNegativeButtonText(text_cancel)
                        .setAllowedAuthenticators(authType)
                        .build();
                // The settings are stored on the fragment as well as passed to authenticate, so
                // the fragment holds those of the last prompt shown.
                this.fragment.promptInfo = biometricPrompt;
                this.fragment.biometricPrompt.authenticate(biometricPrompt);
            } else {
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_warning_biometric));
            }
        } else {
            //show Toast field can't null
            if (fragment.isNvkd) {
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_imput_email_field));
            } else {
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_input_phone_number_field));
            }
        }
    }
}
