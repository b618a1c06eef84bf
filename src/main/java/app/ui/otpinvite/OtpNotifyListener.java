/*
 * Click handler that moves the OTP invite fragment along the notify navigation action, with the
 * target defined by the navigation graph.
 */
package app.ui.otpinvite;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

public final class OtpNotifyListener implements View.OnClickListener {

    @NonNull
    public final OtpInviteFragment fragment;

    public OtpNotifyListener(@NonNull OtpInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateTo(R.id.action_to_notify);
    }
}
