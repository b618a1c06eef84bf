/*
 * Handles the outcome of a wallet load started for the wallet-debit task. On success it builds a
 * TopupSuccess receipt from the amount, the DebitObject's transaction id and values held by the
 * task's outer object, then starts PaymentSuccessActivity in a cleared task with the receipt and
 * related extras. An error code opens the other-session dialog, and an empty result is ignored.
 */
package app.payment.debit.flow;

import android.content.Intent;
import android.util.Log;

import app.common.ui.Utility;
import app.util2.AppUtils;
import app.payment.checkout.WalletLoadTask;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

/**
 * Callback trả về thông tin giao dịch khi nhận được kết quả từ ví VNPT Pay
 */
public class WalletPaymentCallback implements WalletLoadTask.WalletLoadCallback
{
  public final PaymentDetailFragment.DebitWalletTask owner;
  public final int amount;
  public final DebitObject debit;

  public WalletPaymentCallback(PaymentDetailFragment.DebitWalletTask task, int amount, DebitObject debit)
  {
    owner = task;
    this.amount = amount;
    this.debit = debit;
  }    

  @Override
  public void onSuccess(WalletUserResponse response)
  {
    try {
      Intent intent;
      // The arguments, in order, are the debited amount, two fixed labels, the outer discount, the
      // debit's transaction id, the current time formatted by AppUtils, the access token, the
      // supplier name, the outer sumAmount narrowed by an int cast, and 1.
      TopupSuccess topupSuccess = new TopupSuccess(amount,
        "Ví VNPT Pay",
        "Miễn phí",
        owner.outer.discountAmount,
        debit.getTransactionId(),
        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
        owner.outer.accessToken,
        owner.outer.supplierName,
        (int) owner.outer.sumAmount,
        1);
      // The voucher value is set separately, so a failure here is swallowed and the receipt is
      // still sent, just without the gift-card value.
      try {
        topupSuccess.setVoucherValue(owner.outer.giftCardSum);
      } catch (Exception ex) {
      }
      // The extra keys topupSuccess, paymentType and sumAmountGiftCard are the same keys
      // PaymentSuccessFragment reads from its arguments.
      intent = new Intent(owner.outer.getActivity(), PaymentSuccessActivity.class);
      intent.putExtra("topupSuccess", topupSuccess);
      intent.putExtra("paymentType", owner.outer.paymentType);
      intent.putExtra("inquirePartnerResponse", owner.outer.inquirePartnerResponse);
      intent.putExtra("sumAmountGiftCard", owner.outer.giftCardSum);
      // inquirePartnerResponse must be non-null here; otherwise the exception is caught below,
      // only logged, and no success screen is started.
      intent.putExtra("customerId", owner.outer.inquirePartnerResponse.getPaymentCode());

      intent.putExtra("sumAmount", owner.outer.sumAmount);
      // Clears the whole task, so back from the success screen cannot return to the payment flow.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      owner.outer.startActivity(intent);
    } catch (Exception ex) {
      PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("exception = "), PaymentDetailFragment.TAG, Log.DEBUG);
    }
  }

  @Override
  public void onErrorCode(String code)
  {
    // Hands the error code to Utility.showOtherSessionDialog on the outer object's activity, which
    // reports it to the user.
    Utility.showOtherSessionDialog(owner.outer.getActivity(), code);
  }

  /**
   * An empty result does nothing, leaving the user on the current screen.
   */
  @Override
  public void onNoData()
  {
  }
}
