/*
 * Wallet-reload callback used after a PaymentDetailFragment DebitTask succeeds. Once the wallet
 * data reloads, it builds a TopupSuccess receipt from the paid amount, the debit's transaction id
 * and the fragment's discount, phone, card and voucher fields, then opens the success screen in a
 * fresh task. A session error code shows a dialog instead, and no data does nothing.
 */
package app.mydata;

import android.content.Intent;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import app.util2.AppUtils;
import app.util.PaymentHelper;

public class TopupSuccessCallback implements WalletLoadTask.WalletLoadCallback {

    public final PaymentDetailFragment.DebitTask owner;
    public final int amount;
    public final DebitObject debitObject;

    public TopupSuccessCallback(PaymentDetailFragment.DebitTask owner, int amount, DebitObject debitObject) {
        this.owner = owner;
        this.amount = amount;
        this.debitObject = debitObject;
    }

    @Override
    public void onErrorCode(String error) {
        Utility.showOtherSessionDialog(owner.paymentFragment.getActivity(), error);
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {

        try {
            // Fixed display labels for the receipt's service and category; the time is taken now
            // on the device when the reload succeeds.
            String service = "Ví VNPT Pay";
            String category = "Miễn phí";
            String time = AppUtils.formatDateTime(AppUtils.currentTimestamp());


            TopupSuccess topupSuccess = new TopupSuccess(amount, service, category, owner.paymentFragment.discountAmount,
                    debitObject.getTransactionId(), time, owner.paymentFragment.receivePhone, owner.paymentFragment.cardName,
                    owner.paymentFragment.cardData, 1);
            // Setting the voucher is wrapped on its own, so a failure there still lets the success
            // screen open without a voucher value.
            try {
                topupSuccess.setVoucherValue(owner.paymentFragment.voucherAmount);
            } catch (Exception e) {
                //no handling
            }
            Intent intent = new Intent(owner.paymentFragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", "MYDATA");
            intent.putExtra("sumAmountGiftCard", owner.paymentFragment.voucherAmount);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.paymentFragment.startActivity(intent);
        } catch (Exception e) {
            // Any failure building the receipt or starting the activity is only logged, which
            // leaves the user on the current screen.
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("exception = "), PaymentDetailFragment.TAG, Log.DEBUG);
        }
    }

    @Override
    public void onNoData() {

    }
}
