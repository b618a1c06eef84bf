/*
 * Click listener that takes the OTP screen back to the navigation graph's start destination on any
 * click.
 */
package app.ui.otp;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment.OTPFragment;

public final class OtpBackClickListener implements View.OnClickListener {
    public final OTPFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.navigateToStartDestination();
    }

    public OtpBackClickListener(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
