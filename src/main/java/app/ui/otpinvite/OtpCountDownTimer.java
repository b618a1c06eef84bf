/*
 * Shows the remaining seconds of the OTP countdown in the fragment's count label, using the
 * "second" format string.
 */
package app.ui.otpinvite;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

public class OtpCountDownTimer extends CountDownTimer {

    @NonNull
    public final OtpInviteFragment fragment;

    public OtpCountDownTimer(@NonNull OtpInviteFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,999 ms remaining shows "4" and 999 ms shows "0".
        String second = String.valueOf(millisUntilFinished / 1000);
        fragment.binding.tvCountTime.setText(fragment.getString(R.string.second, second));
    }

    @Override
    public void onFinish() {
        // The last tick is not guaranteed to report zero, so the label is set to "0" explicitly
        // when the countdown ends.
        fragment.binding.tvCountTime.setText(fragment.getString(R.string.second, "0"));
    }
}
