/*
 * Continues a successful OTP debit once the wallet has been reloaded. On success it fills in the
 * fragment's receipt and starts the payment-success screen with the film order details. It reads
 * and writes the fragment's state through the OtpVerifyTask it was built with.
 */
package app.film.booking;

import android.content.Intent;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;

public final class PaymentResultCallback implements WalletLoadTask.WalletLoadCallback {
    public final DebitObject debitObject;
    public final OtpInputFragment.OtpVerifyTask task;

    public PaymentResultCallback(OtpInputFragment.OtpVerifyTask task, DebitObject debitObject) {
        this.task = task;
        this.debitObject = debitObject;
    }

    /**
     * No wallet data: nothing happens, and the user stays on the OTP screen.
     */
    @Override
    public void onNoData() {
    }

    /**
     * Passes the error code to the session dialog, which is shown over the fragment's activity.
     */
    @Override
    public void onErrorCode(String errorCode) {
        Utility.showOtherSessionDialog(this.task.fragment.getActivity(), errorCode);
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        PaymentLogger.log(OtpInputFragment.LOG_TAG, Log.DEBUG, "Thanh cong");
        Intent intent = new Intent(this.task.fragment.getActivity(), PaymentSuccessActivity.class);
        // The fragment's receipt is updated in place, so the extras below carry the debit's
        // transaction id.
        this.task.fragment.topupSuccess.setTransactionId(this.debitObject.getTransactionId());
        ConfirmOrderFilmInputResponse confirmOrderFilmResponse = PaymentHelper.fromJsonAs(this.debitObject.getResponseData(), ConfirmOrderFilmInputResponse.class);
        // The confirmed order's payment code is stored in the receipt's phone-number field, which
        // the success screen receives.
        String mCard = confirmOrderFilmResponse.getConfirmOrderResponse().getResult().getPayment_code();
        this.task.fragment.topupSuccess.setPhoneNumber(mCard);
        intent.putExtra("topupSuccess", this.task.fragment.topupSuccess);
        intent.putExtra("paymentType", "FILM123");
        intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmResponse.getConfirmOrderResponse());
        intent.putExtra("createOrderFilmRequest", this.task.fragment.filmOrderRequest);
        intent.putExtra("sumAmountGiftCard", this.task.fragment.giftCardAmount);
        // Clears the back stack, so back from the success screen cannot reopen the OTP screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.task.fragment.startActivity(intent);
    }
}
