/*
 * Text listener that enables the OTP confirm control only while the OTP field holds text.
 * Non-empty text enables it with the selected background, and empty text disables it with the
 * unselected one.
 */
package app.ui.otp;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment.OTPFragment;

public final class OtpTextChangeListener implements EditTextField.TextChangedListener {
    public final OTPFragment fragment;

    @Override // com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField.TextChangedListener
    public final void onTextChanged2(String title, String text) {
        // Changes from fields whose title is not the OTP label are ignored, so the control keeps
        // its state.
        if (title.equals(fragment.getString(R.string.otp))) {
            if (text.length() > 0) {
                fragment.binding.titleText.setEnabled(true);
                fragment.binding.titleText.setBackgroundResource(R.drawable.bg_invite_register);
                return;
            }
            fragment.binding.titleText.setEnabled(false);
            fragment.binding.titleText.setBackgroundResource(R.drawable.bg_invite_register_unselected);
        }
    }

    public OtpTextChangeListener(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
