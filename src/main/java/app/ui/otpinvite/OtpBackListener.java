/*
 * Click handler for the OTP invite screen that delegates to the fragment's
 * navigateToStartDestination, keeping no state besides the fragment.
 */
package app.ui.otpinvite;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

public final class OtpBackListener implements View.OnClickListener {

    @NonNull
    public final OtpInviteFragment fragment;

    public OtpBackListener(@NonNull OtpInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
