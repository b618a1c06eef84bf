/*
 * Detail listener for the reminder adapter that passes the tapped item to the activity's static
 * showReminderDialog with true as the third argument.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.bill.reminder.RemindAdapter;

public class RemindItemSelectedHandler implements RemindAdapter.ItemDetailListener {
    public final UIV3BillPaymentActivityV2 activity;

    public RemindItemSelectedHandler(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindDetail(RemindItem remindItem) {
        UIV3BillPaymentActivityV2.showReminderDialog(activity, remindItem, true);
    }
}
