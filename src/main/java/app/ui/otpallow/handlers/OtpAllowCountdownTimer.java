/*
 * Shows the time left as whole hours in tvCountTime, refreshing on each tick and showing "0" when
 * the countdown finishes.
 */
package app.ui.otpallow.handlers;

import android.os.CountDownTimer;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpallow.OtpAllowFragment;

public class OtpAllowCountdownTimer extends CountDownTimer {
    public final OtpAllowFragment fragment;

    public OtpAllowCountdownTimer(final OtpAllowFragment fragment, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.binding.tvCountTime.setText(fragment.getString(R.string.hour, "0"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // remaining whole hours
        String text = String.valueOf((millisUntilFinished / (60 * 60 * 1000)));

        fragment.binding.tvCountTime.setText(fragment.getString(R.string.hour, text));
    }
}
