/*
 * Wallet-reload callback for a debit that needed no OTP. On success it builds a TopupSuccess
 * receipt from the fragment's amounts and the debit's transaction id, then starts
 * PaymentSuccessActivity in a fresh task. On an error code it shows the other-session dialog.
 */
package app.payment.detail;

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
 * Debit done without OTP: once the wallet is reloaded, opens the success screen with the same
 * extras the OTP path sends.
 */
public class DebitSuccessCallback implements WalletLoadTask.WalletLoadCallback {
    public final PaymentDetailFragment.DebitTask task;
    public final DebitObject debitObject;

    public DebitSuccessCallback(PaymentDetailFragment.DebitTask task, DebitObject debitObject) {
        this.task = task;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        PaymentDetailFragment f = task.fragment;
        PaymentLogger.log(PaymentDetailFragment.TAG, Log.DEBUG, "Thanh cong");
        // The charged amount is sumAmount minus discountAmount plus fee, and only sumAmount is
        // cast to int. Example: 200000 - 10000 + 5000 gives 195000. The undiscounted sumAmount
        // goes in the second-to-last argument.
        TopupSuccess topupSuccess = new TopupSuccess((int) f.sumAmount - f.discountAmount + f.fee, "Ví Nova Wallet", "Miễn phí", f.discountAmount, debitObject.getTransactionId(), AppUtils.formatDateTime2(AppUtils.currentTimestamp()), "", "", (int) f.sumAmount, 1);
        topupSuccess.setVoucherValue(f.voucherAmount);
        Intent intent = new Intent(f.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("topupSuccess", topupSuccess);
        intent.putExtra("paymentType", "VNTRIP");
        intent.putExtra("urlRedirectResponse", f.urlRedirectResponse);
        intent.putExtra("sumAmountGiftCard", f.voucherAmount);
        // NEW_TASK together with CLEAR_TASK removes the payment screens beneath, so back from the
        // receipt cannot return into this flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        f.startActivity(intent);
    }

    @Override
    public void onErrorCode(String errorCode) {
        Utility.showOtherSessionDialog(task.fragment.getActivity(), errorCode);
    }

    /**
     * No data leaves the user on the current screen with nothing shown.
     */
    @Override
    public void onNoData() {
    }
}
