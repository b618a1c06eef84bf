/*
 * Restyles the referral dialog's save button as the code is typed. The share background is used
 * for lengths 10 to 11 and the disable background for any other length. For example, typing the
 * 10th character switches the style, and deleting back to 9 or adding a 12th switches it back.
 */
package app.signup.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivinia.soft.vn.smartdealer.R;

public class ReferralTextWatcher implements TextWatcher {
    /**
     * dialogBuilder is read on each change, so the watcher always acts on the builder the fragment
     * currently holds.
     */
    public final ReferralCodeDialogFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The save button is highlighted only for codes of 10 or 11 characters
        if (s.length() >= 10 && s.length() <= 11) {
            // In range, a missing builder or button returns early and leaves the background
            // unchanged.
            if (fragment.dialogBuilder == null) {
                return;
            }
            if (fragment.dialogBuilder.positiveButton == null) {
                return;
            }
            fragment.dialogBuilder.positiveButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
        } else {
            fragment.dialogBuilder.positiveButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
        }
    }

    public ReferralTextWatcher(ReferralCodeDialogFragment fragment) {
        this.fragment = fragment;
    }
}
