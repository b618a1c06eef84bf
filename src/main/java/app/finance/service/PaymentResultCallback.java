/*
 * Handles the outcome of the wallet reload that follows a successful OTP debit. It reaches the
 * fragment through the task. On success it stamps the debit's transaction id into the fragment's
 * result, carries the payment details and opens the success screen.
 */
package app.finance.service;

import android.content.Intent;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;

public class PaymentResultCallback implements WalletLoadTask.WalletLoadCallback {

    /**
     * Kept so the fragment's current fields are read at callback time.
     */
    public final OtpInputFragment.CheckTransactionTask task;

    public final DebitObject debitObject;

    public PaymentResultCallback(OtpInputFragment.CheckTransactionTask task, DebitObject debitObject) {
        this.task = task;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        PaymentLogger.log(OtpInputFragment.TAG, Log.DEBUG, "Thanh cong");
        Intent intent = new Intent(task.getFragment().getActivity(), PaymentSuccessActivity.class);
        // The debit's transaction id overrides any id filled in during view setup.
        task.getFragment().topupSuccess.setTransactionId(this.debitObject.getTransactionId());
        intent.putExtra("topupSuccess", task.getFragment().topupSuccess);
        intent.putExtra("inquirePartnerResponse",  task.getFragment().inquirePartnerResponse);
        intent.putExtra("paymentType",  task.getFragment().paymentType);
        intent.putExtra("sumAmountGiftCard",  task.getFragment().sumAmountGiftCard);
        // Clears the task so back cannot return to OTP entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        task.getFragment().startActivity(intent);
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onErrorCode(String errorCode) {
        Utility.showOtherSessionDialog(task.getFragment().getActivity(), errorCode);
    }
}
