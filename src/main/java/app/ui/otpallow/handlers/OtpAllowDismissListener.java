/*
 * Sends the user toward the home screen when the OTP-allow notice dialog is dismissed, by passing
 * R.id.homeFragment to the fragment's navigateIfNotCurrent.
 */
package app.ui.otpallow.handlers;

import android.content.DialogInterface;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpallow.OtpAllowFragment;

public final class OtpAllowDismissListener implements DialogInterface.OnDismissListener {

    private final OtpAllowFragment fragment;

    public OtpAllowDismissListener(OtpAllowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.navigateIfNotCurrent(R.id.homeFragment);
    }
}
