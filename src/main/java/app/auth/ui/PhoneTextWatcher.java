/*
 * Enables PhoneInputFragment's continue button only when the typed text has at least 10 characters
 * once spaces are removed. Only onTextChanged does anything.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class PhoneTextWatcher implements TextWatcher {
    public final PhoneInputFragment owner;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, "091 234 567" strips to 9 characters and disables the button, while "0912
        // 345 678" gives 10 and enables it.
        if (s.toString().trim().replaceAll(" ", "").length() < 10) {
            this.owner.continueButton.setEnabledState(false, false);
        } else {
            this.owner.continueButton.setEnabledState(true, true);
        }
    }

    public PhoneTextWatcher(PhoneInputFragment owner) {
        this.owner = owner;
    }
}
