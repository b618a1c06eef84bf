/*
 * Turns a successful wallet load after a debit into a payment success screen. onSuccess builds a
 * TopupSuccess from the amounts held on DebitTask's fragment and the debit's transaction id. It
 * then starts PaymentSuccessActivity in a fresh task. Error codes are shown in a session dialog,
 * and an empty result does nothing.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import app.common.ui.Utility;
import app.payment.checkout.WalletLoadTask;
import app.util2.AppUtils;

public class TopupResultCallback implements WalletLoadTask.WalletLoadCallback {
    public final PaymentDetailFragment.DebitTask outer;
    public final DebitObject debitObject;

    public TopupResultCallback(PaymentDetailFragment.DebitTask debitTask, DebitObject debitObject) {
        outer = debitTask;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        // The paid total is sumAmount minus discountAmount plus fee. For example, 200000 - 10000 +
        // 5000 = 195000, while the raw sumAmount is passed separately as the original amount. The
        // timestamp is taken when the callback runs, not when the debit happened.
        TopupSuccess topupSuccess = new TopupSuccess((int) outer.fragment.sumAmount - outer.fragment.discountAmount + outer.fragment.fee,
                "Ví VNPT Pay",
                "Miễn phí", outer.fragment.discountAmount, debitObject.getTransactionId(), AppUtils.formatDateTime(AppUtils.now()),
                "", "", (int) outer.fragment.sumAmount, 1);
        // Any exception while setting the voucher value is ignored, so the success screen still
        // opens without it.
        try {
            topupSuccess.setVoucherValue(outer.fragment.voucherAmount);
        } catch (Exception e) {
            //do nothing
        }
        Intent detailServiceIntent = new Intent(outer.fragment.getActivity(), PaymentSuccessActivity.class);
        detailServiceIntent.putExtra("topupSuccess", topupSuccess);
        detailServiceIntent.putExtra("paymentType", "VNTRIP");
        detailServiceIntent.putExtra("urlRedirectResponse", outer.fragment.urlRedirectResponse);
        detailServiceIntent.putExtra("sumAmountGiftCard", outer.fragment.voucherAmount);
        detailServiceIntent.putExtra("BUNDLE", new Bundle());
        // NEW_TASK with CLEAR_TASK removes the existing activities, so back from the success
        // screen cannot return to the payment flow.
        detailServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        outer.fragment.startActivity(detailServiceIntent);
    }

    @Override
    public void onErrorCode(String error) {
        // The error text goes straight to the session dialog in the fragment's activity. No
        // success screen is started.
        Utility.showOtherSessionDialog(outer.fragment.getActivity(), error);
    }

    /**
     * When there is no data, nothing is shown and the user stays on the current screen.
     */
    @Override
    public void onNoData() {
        //do nothing
    }
}
