/*
 * Same countdown-then-navigate flow as the processing timer, but owned by the cash-in task and
 * without a processingPayment extra on the intent.
 */
package app.payment.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;

import app.dialog.NotificationDialog;

public class CashInTimer extends  CountDownTimer {

    public final NotificationDialog callback;
    public final OtpInputFragment.CashInTask owner;

    public CashInTimer(OtpInputFragment.CashInTask owner, long millisInFuture, long countDownInterval, NotificationDialog callback) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.callback.onCountdownTick();
    }

    @Override
    public void onFinish() {
        // The dialog is updated before navigation starts.
        this.callback.onCountdownFinish();

        Intent intent = new Intent(owner.fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("sumAmount", (int) owner.fragment.sumAmount);
        intent.putExtra("walletBankConnected", owner.fragment.bankConnected);
        intent.putExtra("paymentType", "CASHIN");
        // The flag is still read to choose the launch mode: when not processing, the task is
        // cleared so the new activity stands alone; otherwise it starts for a result with request
        // code 1, returned to the fragment.
        if(!owner.fragment.processingPayment) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.fragment.startActivity(intent);
        } else {
            owner.fragment.startActivityForResult(intent,1);
        }
    }
}
