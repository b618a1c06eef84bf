/*
 * Receives the result of a wallet load started from the OTP debit task and reacts in the fragment
 * held by that task. An error code shows the other-session dialog. No data opens the payment
 * result screen marked as a failed PVI payment. Success opens the PVI screen flagged as reached
 * from payment. Both screens clear the existing task, so they replace the current back stack
 * instead of stacking on it.
 */
package app.payment.checkout2;

import android.content.Intent;

import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;

public class PviPaymentCallback implements WalletLoadTask.WalletLoadCallback {
    /**
     * Only used to reach the fragment whose activity shows the dialog and launches the screens.
     */
    public final OtpFragment.DebitAsyncTask host;

    public PviPaymentCallback(OtpFragment.DebitAsyncTask host) {
        this.host = host;
    }

    @Override
    public void onErrorCode(String str) {
        Utility.showOtherSessionDialog(host.fragment.getActivity(), str);
    }

    @Override
    public void onNoData() {
        Intent intent = new Intent(host.fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("isSuccess", false);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.fragment.startActivity(intent);
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        Intent intent = new Intent(host.fragment.getActivity(), PVIActivity.class);
        intent.putExtra("CALL_FROM_PAYMENT", true);
        intent.putExtra("IS_SUCCESS", true);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.fragment.startActivity(intent);
    }
}
