/*
 * Handles the wallet reload that follows a successful OTP debit, reaching the fragment through the
 * task's outer field. On success it opens PaymentSuccessActivity with the fragment's payment data.
 * On an error code it shows the session dialog, and with no data it does nothing.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

public class PaymentResultCallback implements WalletLoadTask.WalletLoadCallback {
    public final OtpInputFragment.CheckTransactionTask task;

    public PaymentResultCallback(OtpInputFragment.CheckTransactionTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(WalletUserResponse userWallet) {
        PaymentLogger.log(OtpInputFragment.TAG, Log.DEBUG, "Thanh cong");
        Intent intent = new Intent(task.outer.getActivity(), PaymentSuccessActivity.class);

        // Forwards the same objects the fragment received in its arguments, with paymentType fixed
        // to VNTRIP.
        intent.putExtra("topupSuccess", task.outer.topupSuccess);
        intent.putExtra("paymentType", "VNTRIP");
        intent.putExtra("urlRedirectResponse", task.outer.urlRedirectResponse);
        intent.putExtra("sumAmountGiftCard", task.outer.giftCardAmount);

        Bundle b = new Bundle();
        intent.putExtra("BUNDLE", b);
        // Clearing the task removes the OTP screen, so back cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        task.outer.startActivity(intent);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onErrorCode(String errorCode) {
        Utility.showOtherSessionDialog(task.outer.getActivity(), errorCode);
    }
}
