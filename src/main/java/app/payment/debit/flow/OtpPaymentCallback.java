/*
 * Receives the result of the wallet reload started after a successful OTP debit and opens the
 * payment success screen with data taken from the fragment held by the CheckOtpTask.
 */
package app.payment.debit.flow;

import android.content.Intent;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;

/**
 * Opens the payment success screen once the wallet has been reloaded.
 */
public class OtpPaymentCallback implements WalletLoadTask.WalletLoadCallback {
    /**
     * Kept only to reach the enclosing fragment through task.fragment.
     */
    public final InputOtpFragment.CheckOtpTask task;
    public final DebitObject debitObject;
    public OtpPaymentCallback(InputOtpFragment.CheckOtpTask task, DebitObject debitObject)
    {
        this.task = task;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        PaymentLogger.log(InputOtpFragment.TAG, Log.DEBUG, "Thanh cong");
        // Mutates the fragment's shared topupSuccess, which must be non-null, before it is put
        // into the intent, so the success screen receives the debit's transaction id.
        Intent i = new Intent(task.fragment.getActivity(), PaymentSuccessActivity.class);
        task.fragment.topupSuccess.setTransactionId(debitObject.getTransactionId());
        i.putExtra("topupSuccess", task.fragment.topupSuccess);
        i.putExtra("inquirePartnerResponse", task.fragment.inquirePartnerResponse);
        i.putExtra("paymentType", task.fragment.paymentType);
        i.putExtra("sumAmountGiftCard", task.fragment.giftCardAmount);

        // CLEAR_TASK removes the OTP screen, so back cannot resubmit the payment.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        task.fragment.startActivity(i);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onErrorCode(String errorCode) {
        // Delegates error-code handling to Utility with the fragment's activity.
        Utility.showOtherSessionDialog(task.fragment.getActivity(), errorCode);
    }
}
