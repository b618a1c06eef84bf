/*
 * Turns a finished wallet reload after a successful OTP debit into navigation. On success it
 * writes the debit's transaction id onto the fragment's topupSuccess. It then opens
 * PaymentSuccessActivity with that payload, the gift card amount and the MyTV data. An error code
 * shows the session dialog, and a no-data result does nothing.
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

public class DebitResultListener implements WalletLoadTask.WalletLoadCallback {
    public final PaymentOtpFragment.OtpDebitTask debitTask;
    public final DebitObject debitObject;
    
    public DebitResultListener(PaymentOtpFragment.OtpDebitTask debitTask, DebitObject debitObject) {
        this.debitTask = debitTask;
        this.debitObject = debitObject;
    }
    
    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        PaymentLogger.log(PaymentOtpFragment.TAG, Log.DEBUG, "Thanh cong");
        Intent intent = new Intent(debitTask.fragment.getActivity(), PaymentSuccessActivity.class);
        // This changes the TopupSuccess object held by the fragment before the object is put into
        // the intent.
        debitTask.fragment.topupSuccess.setTransactionId(debitObject.getTransactionId());
        intent.putExtra("topupSuccess", debitTask.fragment.topupSuccess);
        intent.putExtra("sumAmountGiftCard", debitTask.fragment.giftCardAmount);
        intent.putExtra("paymentType", "MYTV");
        intent.putExtra("mytvnetIntent", debitTask.fragment.mytvNetIntent);
        // Clears the existing task, so pressing back on the success screen does not return to the
        // payment screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        debitTask.fragment.startActivity(intent);
    }

    @Override
    public void onErrorCode(String errorCode) {
        Utility.showOtherSessionDialog(debitTask.fragment.getActivity(), errorCode);
    }

    @Override
    public void onNoData() {
    }
}
