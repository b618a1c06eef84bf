/*
 * Wallet-load callback that runs after a film ticket debit. On success it parses the debit's
 * response JSON into a confirm-order response and builds a TopupSuccess receipt. The receipt uses
 * the payment code, the debit amount and the fragment's discount, supplier, total and gift-card
 * fields, then PaymentSuccessActivity is launched as a fresh task. An error code opens the
 * other-session dialog on the fragment's activity, and onNoData does nothing. All fragment state
 * is read through the outer DebitTask's fragment when the callback fires.
 */
package app.film.booking;

import android.content.Intent;
import android.util.Log;

import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.google.gson.Gson;

public class TopupPaymentCallback implements WalletLoadTask.WalletLoadCallback {
    public final DebitObject debitObject;
    public final int amount;
    public final PaymentDetailFragment.DebitTask outer;

    public TopupPaymentCallback(PaymentDetailFragment.DebitTask outer, DebitObject debitObject, int amount) {
        this.outer = outer;
        this.debitObject = debitObject;
        this.amount = amount;
    }


    @Override
    public void onErrorCode(String code) {
        Utility.showOtherSessionDialog(outer.fragment.getActivity(), code);
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {

        // A parse failure, a null anywhere in the response chain or a launch failure is logged at
        // debug level, and no screen is opened.
        try {
            String responseJson = this.debitObject.getResponseData();
            Gson gson = new Gson();
            ConfirmOrderFilmInputResponse confirmResponse = gson.fromJson(responseJson, ConfirmOrderFilmInputResponse.class);
            String code = confirmResponse.getConfirmOrderResponse().getResult().getPayment_code();

            TopupSuccess topupSuccess = new TopupSuccess(
                    this.amount,
                    "Ví VNPT Pay",
                    "Miễn phí",
                    this.outer.fragment.discountAmount,
                    this.debitObject.getTransactionId(),
                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                    code,
                    this.outer.fragment.supplierName,
                    (int) this.outer.fragment.sumAmount,
                    1);
            // The voucher value is optional; if setting it fails, the error is swallowed so the
            // receipt still goes out.
            try {
                topupSuccess.setVoucherValue(this.outer.fragment.giftCardAmount);
            } catch (Exception ignored) {}

            Intent intent = new Intent(this.outer.fragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", "FILM123");
            intent.putExtra("confirmOrderFilmResponse", confirmResponse.getConfirmOrderResponse());
            intent.putExtra("createOrderFilmRequest", this.outer.fragment.filmOrderRequest);
            intent.putExtra("sumAmountGiftCard", this.outer.fragment.giftCardAmount);

            // NEW_TASK combined with CLEAR_TASK wipes the existing task, so pressing back on the
            // success screen cannot return to the payment flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.outer.fragment.startActivity(intent);

        } catch (Exception e) {
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("exception = "), PaymentDetailFragment.TAG, Log.DEBUG);

        }
    }

    @Override
    public void onNoData() {

    }
}
