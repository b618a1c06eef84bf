/*
 * Handles the wallet reload that OtpInputFragment's CheckTransactionTask starts after an
 * OTP-confirmed debit returns code 00. On success it stamps the debit's transaction id onto the
 * fragment's TopupSuccess and opens the success screen with the gift card total. A session error
 * code shows a dialog instead, and no data does nothing.
 */
package app.mydata;

import android.content.Intent;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;

public class DebitSuccessCallback implements WalletLoadTask.WalletLoadCallback {

    public final OtpInputFragment.CheckTransactionTask parentTask;
    public final DebitObject debitObject;

    public DebitSuccessCallback(OtpInputFragment.CheckTransactionTask parentTask, DebitObject debitObject) {
        this.parentTask = parentTask;
        this.debitObject = debitObject;
    }

    @Override
    public void onErrorCode(String error) {
        Utility.showOtherSessionDialog(parentTask.otpFragment.getActivity(), error);
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        PaymentLogger.log(OtpInputFragment.TAG, Log.DEBUG, "Thanh cong");
        Intent intent = new Intent(parentTask.otpFragment.getActivity(), PaymentSuccessActivity.class);
        // The id from the parsed debit response overwrites any id the fragment filled in from its
        // arguments, so the success screen shows the server's value.
        parentTask.otpFragment.topupSuccess.setTransactionId(debitObject.getTransactionId());
        intent.putExtra("topupSuccess", parentTask.otpFragment.topupSuccess);
        intent.putExtra("paymentType", "MYDATA");
        intent.putExtra("sumAmountGiftCard", parentTask.otpFragment.sumAmountGiftCard);
        // Clearing the task means back from the success screen cannot return to OTP entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parentTask.otpFragment.startActivity(intent);
    }

    @Override
    public void onNoData() {

    }
}
