/*
 * Each click calls the fragment's toggleOtpVisibility and nothing else; what appears or disappears
 * depends on that method.
 */
package app.ui.forgotpassword;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class ResendOtpClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;


    public ResendOtpClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleOtpVisibility();
    }
}
