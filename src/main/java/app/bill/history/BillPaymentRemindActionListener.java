/*
 * Adapts RemindAdapter's item listener to UIV3BillPaymentActivityV2. The activity given at
 * construction receives every RemindItem the adapter reports, unchanged. The listener keeps no
 * state besides that one reference, so it can be shared by all rows of one adapter.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;
import app.bill.reminder.RemindAdapter;

public class BillPaymentRemindActionListener implements RemindAdapter.ItemActionListener {
    public final UIV3BillPaymentActivityV2 activity;

    public BillPaymentRemindActionListener(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    /**
     * Every remind action on an item opens the delete dialog for that item.
     */
    @Override
    public void onRemindAction(RemindItem item) {
        activity.showDeleteBillDialog(item);
    }
}
