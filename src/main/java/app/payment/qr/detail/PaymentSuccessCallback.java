/*
 * Receives the result of the WalletLoadTask that CheckOtpTask starts after a "00" response, and
 * moves the user on. On success it writes the debit's transaction id into the owning OtpFragment's
 * topupSuccess. It then opens PaymentSuccessActivity in a cleared task, passing the amounts, QR
 * content and customer id from that fragment. An error code goes to the shared other-session
 * dialog, and the no-data case does nothing.
 */
package app.payment.qr.detail;

import android.content.Intent;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;

public class PaymentSuccessCallback implements WalletLoadTask.WalletLoadCallback {
        public final OtpFragment.CheckOtpTask checkOtpTask;
        public final DebitObject debitObject;

        public PaymentSuccessCallback(OtpFragment.CheckOtpTask checkOtpTask, DebitObject debitObject) {
            this.checkOtpTask = checkOtpTask;
            this.debitObject = debitObject;
        }

        @Override
        public void onSuccess(WalletUserResponse walletUserResponse) {
            PaymentLogger.log(OtpFragment.TAG, Log.DEBUG, "Thanh cong");
            Intent intent = new Intent(this.checkOtpTask.fragment.getActivity(), PaymentSuccessActivity.class);
            // Changes the fragment's topupSuccess before it is put into the intent, so the extra
            // carries the new transaction id.
            this.checkOtpTask.fragment.topupSuccess.setTransactionId(this.debitObject.getTransactionId());
            intent.putExtra("topupSuccess", this.checkOtpTask.fragment.topupSuccess);
            // paymentType is fixed here instead of being taken from the fragment's arguments.
            intent.putExtra("paymentType", "QRCODE_TYPE1");
            intent.putExtra("sumAmountGiftCard", this.checkOtpTask.fragment.sumAmountGiftCard);
            intent.putExtra("qrContent", this.checkOtpTask.fragment.qrContent);
            intent.putExtra("customerId", this.checkOtpTask.fragment.customerId);
            intent.putExtra("sumAmount", this.checkOtpTask.fragment.sumAmount);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.checkOtpTask.fragment.startActivity(intent);
        }

        @Override
        public void onErrorCode(String errorCode) {
            Utility.showOtherSessionDialog(this.checkOtpTask.fragment.getActivity(), errorCode);
        }

        @Override
        public void onNoData() {
        }
    }
