/*
 * When the wallet reload succeeds, opens the payment success screen with the flight booking
 * details read from the OTP fragment behind the given DebitTask. An error code shows the session
 * dialog for that code, and a no-data result does nothing.
 */
package app.payment.flight;

import android.content.Intent;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

public class WalletPaymentCallback implements WalletLoadTask.WalletLoadCallback {
    /**
     * Every value is read through holder.fragment when a callback fires, so the extras carry the
     * fragment's state at that moment.
     */
    public final OtpFragment.DebitTask holder;

    @Override
    public void onSuccess(WalletUserResponse userResponse) {

        PaymentLogger.log(OtpFragment.TAG, Log.DEBUG, "Thanh cong");
        Intent iPaymentSuccess = new Intent(holder.fragment.getActivity(),
                PaymentSuccessActivity.class);

        iPaymentSuccess.putExtra("sumAmountGiftCard", holder.fragment.giftCardSum);
        iPaymentSuccess.putExtra("createOrderRequest", holder.fragment.createOrderRequest);
        // The partner response's trans response id, which BookingFlightFragment filled with the
        // booking code.
        iPaymentSuccess.putExtra("bookingCode", holder.fragment.partnerResponse.getTransResponseId());
        iPaymentSuccess.putExtra("airCode", holder.fragment.pendingMessage);
        iPaymentSuccess.putExtra("amount", holder.fragment.sumAmount);
        iPaymentSuccess.putExtra("outboundObject", holder.fragment.outboundObject);
        iPaymentSuccess.putExtra("inboundObject", holder.fragment.inboundObject);

        iPaymentSuccess.putExtra("departTime", holder.fragment.departTime);
        iPaymentSuccess.putExtra("returnTime", holder.fragment.returnTime);
        // sumAmount goes in twice: unchanged under "amount" and narrowed to int under "sumAmount".
        iPaymentSuccess.putExtra("sumAmount", (int) holder.fragment.sumAmount);
        iPaymentSuccess.putExtra("paymentType", "FLYNOW");
        iPaymentSuccess.putExtra("inquirePartnerResponse", holder.fragment.partnerResponse);
        iPaymentSuccess.putExtra("searchFlyRequest", holder.fragment.searchFlyRequest);
        iPaymentSuccess.putExtra("provinceId", "FLYNOW");
        iPaymentSuccess.putExtra("serviceType", "38");

        // NEW_TASK combined with CLEAR_TASK empties the task first, so the success screen becomes
        // its root and Back cannot return to the payment steps.
        iPaymentSuccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        holder.fragment.startActivity(iPaymentSuccess);
    }

    public WalletPaymentCallback(OtpFragment.DebitTask holder) {
        this.holder = holder;
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onErrorCode(String errorCode) {

        Utility.showOtherSessionDialog(holder.fragment.getActivity(), errorCode);
    }
}
