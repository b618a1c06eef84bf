package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.bill.reminder.RemindAdapter;

/**
 * Reminder detail callback that opens the billing activity's reminder dialog for the tapped item
 * through its static helper, passing false as the last argument.
 */
public class RemindItemPaymentListener implements RemindAdapter.ItemDetailListener {
	public final UIV3BillPaymentActivityV2 activity;

	public RemindItemPaymentListener(UIV3BillPaymentActivityV2 uiv3BillPaymentActivity) {
		activity = uiv3BillPaymentActivity;
	}

	public void onRemindDetail(RemindItem model) {
		UIV3BillPaymentActivityV2.showReminderDialog(activity, model, false);
	}
}
