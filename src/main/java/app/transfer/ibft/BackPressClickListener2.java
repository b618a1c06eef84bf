/*
 * Click handler for a cash-in task's screen that treats a tap like the system back button on the
 * activity that task holds.
 */
package app.transfer.ibft;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;

public class BackPressClickListener2 implements View.OnClickListener {
   public final ActivityCashinCashoutDetail.CashInTask owner;

   public BackPressClickListener2(ActivityCashinCashoutDetail.CashInTask owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      // The activity is read through the task on every tap, so the task's activity must be set
      // before a click arrives.
      this.owner.activity.onBackPressed();
   }
}
