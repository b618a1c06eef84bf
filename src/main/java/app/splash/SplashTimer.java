/*
 * CountDownTimer tied to a SplashActivity that runs for the given duration with the given tick
 * interval. Ticks have no effect, and when it finishes it reads the activity's splash state.
 */
package app.splash;

import android.os.CountDownTimer;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.SplashActivity;

public class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        SplashActivity.SplashState state = this.activity.splashState;
    }
}
