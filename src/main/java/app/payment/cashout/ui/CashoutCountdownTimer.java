/*
 * Countdown that drives a notification dialog: each tick asks the dialog to update itself, and
 * when time runs out the dialog is dismissed and a PaymentSuccessActivity is launched with the
 * cash-out fragment's fee, amount and wallet bank as extras.
 */
package app.payment.cashout.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;

import app.dialog.NotificationDialog;

public class CashoutCountdownTimer extends CountDownTimer {
    public final NotificationDialog callback;
    public final CashOutFragment.CashOutTask outer;

    public CashoutCountdownTimer(CashOutFragment.CashOutTask outer, long millisInFuture, long countDownInterval, NotificationDialog callback) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        callback.dismiss();
        Intent intent = new Intent(outer.fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("fee", outer.fragment.fee);
        // The value is sent as an int, so a fractional amount such as 150.9 would arrive as 150.
        intent.putExtra("sumAmount", (int) outer.fragment.sumAmount);
        intent.putExtra("walletBankConnected", outer.fragment.walletBank);
        intent.putExtra("paymentType", "CASHOUT");
        // Starting in a new task and clearing the old one stops back navigation from returning to
        // the cash-out screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        outer.fragment.startActivity(intent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.updateTick();
    }
}
