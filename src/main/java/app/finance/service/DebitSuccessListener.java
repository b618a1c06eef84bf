/*
 * Wallet-reload callback used after a debit. On success it builds a TopupSuccess receipt from the
 * charged amount, the debit's transaction id, the current time and state read from the owning
 * PaymentDetailFragment, then starts the receipt screen in a fresh task. An empty reload does
 * nothing, and an error code goes to the other-session dialog.
 */
package app.finance.service;

import android.content.Intent;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

/**
 * Debit done without OTP: once the wallet is reloaded, opens the receipt with the charged amount,
 * as the OTP path does after its check.
 */
public class DebitSuccessListener implements WalletLoadTask.WalletLoadCallback {
    public final PaymentDetailFragment.DebitRequestTask task;
    public final int chargedAmount;
    public final DebitObject debitObject;

    public DebitSuccessListener(PaymentDetailFragment.DebitRequestTask task, int chargedAmount, DebitObject debitObject) {
        this.task = task;
        this.chargedAmount = chargedAmount;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        // All payment state is read from the task's fragment when this callback runs, not when the
        // listener was built.
        PaymentDetailFragment fragment = task.owner;
        PaymentLogger.log(PaymentDetailFragment.TAG, Log.DEBUG, "Thanh cong");
        // The wallet name and fee text are fixed strings. The timestamp is taken at callback time,
        // and sumAmount is cast to int, so 150000.9 becomes 150000.
        TopupSuccess topupSuccess = new TopupSuccess(chargedAmount, "Ví PayWallet", "Miễn phí", fragment.discountAmount, debitObject.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()), fragment.accessToken, fragment.supplierName, (int) fragment.sumAmount, 1);
        Intent intent = new Intent(fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("topupSuccess", topupSuccess);
        intent.putExtra("inquirePartnerResponse", fragment.inquirePartnerResponse);
        intent.putExtra("paymentType", fragment.paymentType);
        intent.putExtra("sumAmountGiftCard", fragment.giftCardAmount);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so back from the receipt cannot
        // return to the payment screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onErrorCode(String errorCode) {
        // The error dialog uses the fragment's activity, so the fragment must still be attached
        // when the reload fails.
        Utility.showOtherSessionDialog(task.owner.getActivity(), errorCode);
    }
}
