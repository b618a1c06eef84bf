/*
 * Shows the splash layout and starts a SplashTimer whose onFinish calls openNext. openNext
 * launches IntroActivity with this intent's extras and then finishes the splash.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.splash.SplashTimer;

/**
 * Wallet splash screen, opened from push notifications. After the countdown it opens the intro,
 * passing on every extra it got (message, FROM_PROMOTIONS, FROM_QR_PROMOTIONS, STEP_CODE,
 * DATA_QR_PROMOTIONS).
 */
public class SplashActivity extends BaseActivity {
    /**
     * Only moves from WAITING to DONE, inside openNext, and is never reset.
     */
    public SplashState splashState = SplashState.WAITING;
    public SplashTimer splashTimer;

    public enum SplashState {
        WAITING,
        DONE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashTimer = new SplashTimer(this, 2000, 1000) {
            @Override
            public void onFinish() {
                super.onFinish();
                openNext();
            }
        };
        splashTimer.start();
    }

    public void openNext() {
        // A repeated onFinish, or one that arrives after the activity began finishing, returns
        // here without starting a second IntroActivity.
        if (splashState == SplashState.DONE || isFinishing()) {
            return;
        }
        splashState = SplashState.DONE;
        Intent intent = new Intent(this, IntroActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the intro does not
        // return here.
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy, so the timer is stopped once this screen goes away.
        splashTimer.cancel();
        super.onDestroy();
    }
}
