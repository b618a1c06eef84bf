/*
 * Wallet-load callback that ends a PVI payment for ActivityPaymentOtpConfirm's
 * CheckTransactionStatusTask. On success it opens PVIActivity with CALL_FROM_PAYMENT and
 * IS_SUCCESS set to true. With no data it opens ActivityPaymentResult as a failed PVI payment, and
 * an error code shows the other-session dialog.
 */
package app.payment.confirm;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask.WalletLoadCallback;

public class PaymentFlowCallback implements WalletLoadCallback {
    public final ActivityPaymentOtpConfirm.CheckTransactionStatusTask host;

    @Override
    public void onSuccess(WalletUserResponse data) {
        Intent intent = new Intent(this.host.activity, PVIActivity.class);
        intent.putExtra("CALL_FROM_PAYMENT", true);
        intent.putExtra("IS_SUCCESS", true);
        // NEW_TASK with CLEAR_TASK discards the existing task, so Back cannot return to the OTP
        // screen; the no-data path does the same.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.host.activity.startActivity(intent);
    }

    @Override
    public void onNoData() {
        Intent intent = new Intent(this.host.activity, ActivityPaymentResult.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("isSuccess", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.host.activity.startActivity(intent);
    }

    @Override
    public void onErrorCode(String error) {
        Utility.showOtherSessionDialog(this.host.activity, error);
    }

    public PaymentFlowCallback(ActivityPaymentOtpConfirm.CheckTransactionStatusTask host) {
        this.host = host;
    }
}
