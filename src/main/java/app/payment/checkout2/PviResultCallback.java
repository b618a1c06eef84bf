package app.payment.checkout2;

import android.content.Intent;

import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;

// Result of reloading the wallet after a debit that needed no OTP: on success
// PVIActivity is opened as successful, on no data the failed payment screen is shown.
public class PviResultCallback implements WalletLoadTask.WalletLoadCallback {

    /**
     * Only listener.paymentFragment is read here. Every screen is started from that fragment, so it must
     * still be attached to an activity.
     */
    public final TopupTransactionCallback callback;

    public PviResultCallback(TopupTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        Intent intent = new Intent(callback.listener.paymentFragment.getActivity(), PVIActivity.class);
        intent.putExtra("CALL_FROM_PAYMENT", true);
        intent.putExtra("IS_SUCCESS", true);
        // NEW_TASK with CLEAR_TASK leaves the result screen as the only activity, so back cannot
        // return to checkout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callback.listener.paymentFragment.startActivity(intent);
    }

    @Override
    public void onErrorCode(String errorCode) {
        // Shows the dialog only and does not change the screen.
        Utility.showOtherSessionDialog(callback.listener.paymentFragment.getActivity(), errorCode);
    }

    @Override
    public void onNoData() {
        Intent intent = new Intent(callback.listener.paymentFragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("isSuccess", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callback.listener.paymentFragment.startActivity(intent);
    }
}
