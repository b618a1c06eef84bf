/*
 * A CountDownTimer that does nothing on each tick. When it finishes, it builds a TopupSuccess from
 * the fields of the fragment owned by the TopupTask and starts PaymentSuccessActivity in a fresh
 * task. The intent carries the receipt, the payment type "BUYCARD", the bank code, and the
 * response's card list inside a Bundle under "BUNDLE". Nothing happens until a caller invokes
 * start().
 */
package app.buycard.otp.finish;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import app.util2.AppUtils;

import java.io.Serializable;

public class SuccessRedirectTimer extends CountDownTimer {

  /**
   * The fragment's fields are read in onFinish rather than here, so changes made during the
   * countdown are reflected.
   */
  public final TopupWebViewFragment.TopupTask owner;
  public final TopupResponse response;

  /**
   * millisInFuture sets the delay before onFinish runs; countDownInterval only paces onTick, which
   * is empty.
   */
  public SuccessRedirectTimer(
      TopupWebViewFragment.TopupTask owner,
      long millisInFuture,
      long countDownInterval, TopupResponse response) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
    this.response = response;
  }

  @Override
  public void onTick(long millisUntilFinished) {

  }

  @Override
  public void onFinish() {

    // With sumAmount 100000 and discount 5000,
    // the first value is 95000 and the second to last is 100000. The fee is always "Miễn phí".
    TopupSuccess topupSuccess = new TopupSuccess(
        owner.fragment.sumAmount - owner.fragment.discountAmount,
        owner.fragment.paymentMethodLabel,
        "Miễn phí",
        owner.fragment.discountAmount,
        owner.fragment.merchantOrderId,
        AppUtils.formatDate(AppUtils.getCurrentDate()),
        owner.fragment.receivePhone,
        owner.fragment.supplierName,
        owner.fragment.sumAmount,
        1);


    // The current date is taken when the timer finishes, and the intent's context is the
    // fragment's activity at that moment.
    Intent returnIntent = new Intent(owner.fragment.getActivity(), PaymentSuccessActivity.class);
    returnIntent.putExtra("topupSuccess", topupSuccess);
    returnIntent.putExtra("paymentType", "BUYCARD");
    returnIntent.putExtra("bankCode", owner.fragment.bankCode);

    Bundle arg = new Bundle();
    // The card list must be a Serializable at runtime, otherwise the cast throws.
    arg.putSerializable("listCards", (Serializable) response.getCardDetailList());
    returnIntent.putExtra("BUNDLE", arg);
    // Clearing the task keeps the back button from returning to the payment screens.
    returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    owner.fragment.startActivity(returnIntent);

  }
}
