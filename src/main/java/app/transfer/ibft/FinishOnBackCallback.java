/*
 * Action callback that ends the activity held by a cash-out OTP task when invoked, closing that
 * screen instead of stepping back.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;


public class FinishOnBackCallback implements ActionCallback {
   public final ActivityCashoutOtpConfirm.CashOutTask owner;

   public FinishOnBackCallback(ActivityCashoutOtpConfirm.CashOutTask owner) {
      this.owner = owner;
   }

   @Override
   public void onAction() {
      this.owner.activity.finish();
   }
}
