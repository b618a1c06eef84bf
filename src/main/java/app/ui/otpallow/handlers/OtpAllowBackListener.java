/*
 * Returns the user from the OTP-allow screen by asking the fragment to navigate to its start
 * destination whenever the back control is tapped.
 */
package app.ui.otpallow.handlers;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.otpallow.OtpAllowFragment;

public final class OtpAllowBackListener implements View.OnClickListener {

    private final OtpAllowFragment fragment;

    public OtpAllowBackListener(OtpAllowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
