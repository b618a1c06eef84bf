/*
 * Receives the result of a wallet load started from the bus payment fragment's debit task and, on
 * success, opens the payment success screen. An error code is shown in a session dialog, and an
 * empty result is ignored. The success path builds a TopupSuccess from the top-up amount, the
 * debit's transaction id, the current time and booking fields read from the fragment through
 * owner.owner.
 */
package app.booking.payment;

import android.content.Intent;
import android.util.Log;

import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

public class TopupResultCallback implements WalletLoadTask.WalletLoadCallback {
    public final DebitObject debitObject;
    public final BusPaymentDetailFragment.DebitTask owner;
    public final int topupAmount;

    public TopupResultCallback(BusPaymentDetailFragment.DebitTask owner, int topupAmount, DebitObject debitObject) {
        this.owner = owner;
        this.topupAmount = topupAmount;
        this.debitObject = debitObject;
    }

    @Override
    public void onErrorCode(String errorMessage) {
        // The error text is passed on unchanged, and no fragment state is reset.
        Utility.showOtherSessionDialog(this.owner.owner.getActivity(), errorMessage);
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        try {
            // The date comes from the moment this callback runs, and sumAmount is narrowed to int
            // here while the intent below carries it unconverted.
            TopupSuccess topupSuccess = new TopupSuccess(this.topupAmount, "Ví VNPT Pay", "Miễn phí", this.owner.owner.discountAmount, this.debitObject.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()), this.owner.owner.customerId, this.owner.owner.supplierName, (int) this.owner.owner.sumAmount, 1);
            try {
                // This call has its own try, so a failure here still lets the success screen open.
                topupSuccess.setVoucherValue(this.owner.owner.sumAmountGiftCard);
            } catch (Exception ignored) {
            }
            Intent intent = new Intent(this.owner.owner.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", this.owner.owner.paymentType);
            intent.putExtra("bookingBusSuccess", this.owner.owner.bookingBusSuccess);
            intent.putExtra("inquirePartnerResponse", this.owner.owner.inquirePartnerResponse);
            intent.putExtra("sumAmountGiftCard", this.owner.owner.sumAmountGiftCard);
            // This extra takes the payment code from inquirePartnerResponse, not the customerId
            // used above; if that response is null, this line throws and no activity starts.
            intent.putExtra("customerId", this.owner.owner.inquirePartnerResponse.getPaymentCode());
            intent.putExtra("sumAmount", this.owner.owner.sumAmount);
            // The success screen starts a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.owner.owner.startActivity(intent);
        } catch (Exception exception) {
            PaymentHelper.logExceptionCoded(exception, PaymentHelper.newBuilderFrom("exception = "), BusPaymentDetailFragment.TAG, Log.DEBUG);
        }
    }
}
