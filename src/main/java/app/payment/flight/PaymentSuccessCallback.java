/*
 * Receives the wallet reload result after a flight debit. On success it opens
 * PaymentSuccessActivity as a fresh task, with the booking, flights, dates, amounts and requests
 * copied from the debit task's host fragment. An error code opens the other-session dialog, and a
 * no-data result does nothing. The loaded wallet data itself is not read.
 */
package app.payment.flight;

import android.content.Intent;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import app.util.PaymentHelper;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;

public class PaymentSuccessCallback implements WalletLoadTask.WalletLoadCallback {



    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        try {
            Intent intent = new Intent(this.task.host.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("createOrderRequest", task.host.createOrderRequest);
            // This throws if no inquiry response was stored. The catch below then only logs the
            // exception, and no screen opens.
            intent.putExtra("bookingCode", task.host.inquirePartnerResponse.getTransResponseId());
            intent.putExtra("airCode", task.host.airCode);
            // The total is sent twice, as a long under amount and as an int under sumAmount, so
            // each key must be read with its matching getter.
            intent.putExtra("amount", task.host.sumAmount);
            intent.putExtra("outboundObject", task.host.outboundObject);
            intent.putExtra("inboundObject", task.host.inboundObject);
            intent.putExtra("departTime", task.host.departTime);
            intent.putExtra("returnTime", task.host.returnTime);
            intent.putExtra("sumAmount", (int) task.host.sumAmount);
            intent.putExtra("paymentType", "FLYNOW");
            intent.putExtra("inquirePartnerResponse", task.host.inquirePartnerResponse);
            intent.putExtra("searchFlyRequest", task.host.searchFlyRequest);
            intent.putExtra("provinceId", "FLYNOW");
            intent.putExtra("serviceType", "38");
            intent.putExtra("paidByCookingCode", task.host.paidByCookingCode);
            intent.putExtra("sumAmountGiftCard", task.host.giftCardAmount);

            // Clearing the task means back from the success screen cannot return to the payment
            // flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            task.host.startActivity(intent);
        } catch (Exception ex) {
            PaymentHelper.logExceptionByCode(ex, PaymentHelper.newBuilderFrom("exception = "), FlightPaymentFragment.TAG, Log.DEBUG);
        }
    }

    @Override
    public void onErrorCode(String code) {
        Utility.showOtherSessionDialog(this.task.host.getActivity(), code);
    }

    @Override
    public void onNoData() {

    }

    public PaymentSuccessCallback(FlightPaymentFragment.DebitTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.DebitTask task;
}
