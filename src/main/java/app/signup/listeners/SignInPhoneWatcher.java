/*
 * Text watcher for the sign-in or sign-up phone input that turns the continue button on once the
 * text reaches ten characters.
 */
package app.signup.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.SignInSignUpInputPhone;

public class SignInPhoneWatcher implements TextWatcher {
    public final SignInSignUpInputPhone activity;

    public SignInPhoneWatcher(SignInSignUpInputPhone activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any characters count toward the length; for example, 9 characters keep the button off
        // and 10 turn it on, rechecked on every change.
        boolean enabled = s.length() >= 10;
        activity.continueButton.setEnabledState(enabled, enabled);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
