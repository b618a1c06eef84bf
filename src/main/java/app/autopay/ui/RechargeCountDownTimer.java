package app.autopay.ui;

import android.os.CountDownTimer;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;

public class RechargeCountDownTimer extends CountDownTimer {
    public final UIV3RechargeActivity activity;
    public RechargeCountDownTimer(UIV3RechargeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
      // When time runs out, the activity's msisdnTask, if one is set, is cancelled and its
      // onCancelled called directly. Ticks do nothing.
      if (activity.msisdnTask != null) {
          activity.msisdnTask.cancel(true);
          activity.msisdnTask.onCancelled();
      }
    }
  }
