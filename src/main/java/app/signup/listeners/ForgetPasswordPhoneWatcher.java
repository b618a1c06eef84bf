/*
 * Text watcher for the forgot-password phone input that enables the continue button only while the
 * field holds at least ten characters.
 */
package app.signup.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ForgetPasswordInputPhone;

public class ForgetPasswordPhoneWatcher implements TextWatcher {
    public final ForgetPasswordInputPhone activity;

    public ForgetPasswordPhoneWatcher(ForgetPasswordInputPhone activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length counts every character, not digits only; for example, 9 characters disable
        // the button and 10 enable it, and the check reruns on each edit.
        boolean enabled = s.length() >= 10;
        activity.continueButton.setEnabledState(enabled, enabled);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
