/*
 * Reminder list action callback that passes the chosen reminder to the billing activity, which
 * shows the dialog for deleting that bill.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.bill.reminder.RemindAdapter;

public class RemindItemOpenListener implements RemindAdapter.ItemActionListener {
    public final UIV3BillPaymentActivityV2 activity;

    public RemindItemOpenListener(UIV3BillPaymentActivityV2 uiv3BillPaymentActivity) {
        activity = uiv3BillPaymentActivity;
    }

    public void onRemindAction(RemindItem model) {
        activity.showDeleteBillDialog(model);
    }
}
