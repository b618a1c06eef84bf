/*
 * Shows or hides the OTP hint text and its companion view together, depending on whether the hint
 * text is currently shown. Because isShown also needs every ancestor to be visible, a hidden
 * parent counts as hidden.
 */
package app.ui.forgotpassword;

import android.view.View;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;


    public ToggleVisibilityClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The value starts at 0, which is View.VISIBLE, and becomes INVISIBLE only when the hint
        // is shown, so both views always end in the same state.
        int i = 0;
        if (fragment.binding.otpHintText.isShown()) {
            TextView textView = fragment.binding.otpHintText;
            i = View.INVISIBLE;
            textView.setVisibility(i);
        } else {
            fragment.binding.otpHintText.setVisibility(i);
        }
        fragment.binding.otpHintView.setVisibility(i);
    }
}
