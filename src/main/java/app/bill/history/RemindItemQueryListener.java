/*
 * Handles a tap on a reminder in the bill payment screen by starting a bill inquiry for it.
 * Without a network connection it shows a one-button notice instead. Only two cases start an
 * inquiry; reminders with any other service code do nothing.
 */
package app.bill.history;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.text.LocalizedText;

import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.home.reminder.RemindAdapter;
import app.ui.dialog.OneButtonDialog;

public class RemindItemQueryListener implements RemindAdapter.RemindItemListener {
	public final BillPaymentFragment holder;

	public RemindItemQueryListener(BillPaymentFragment uiv3BillPaymentFragment) {
		holder = uiv3BillPaymentFragment;
	}

	public void onItemClick(RemindItem item) {
		if (NetworkUtils.isConnected(holder.getActivity())) {
			// Service code "2" is queried with the reminder's own province, falling back to "VNP"
			// when the province is empty, for example an empty province id gives province "VNP".
			if (item.getServiceCode().equalsIgnoreCase("2")) {
				String SERVICE_CODE = "2";
				String customerCode = item.getCustomerCode();
				String PROVINCE_CODE = item.getProvinceId();
				if (TextUtils.isEmpty(PROVINCE_CODE)) {
					PROVINCE_CODE = "VNP";
				}
				if (holder.inquireTask != null) {
					holder.inquireTask = null;
				}
				// The new task replaces any earlier one on the fragment before it runs.
				holder.inquireTask = holder.new InquireTask(PROVINCE_CODE, customerCode, SERVICE_CODE,
						"");
				holder.inquireTask.execute();
			} else if (item.getServiceCode().equalsIgnoreCase("32")
					&& item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
				String SERVICE_CODE = "32";
				String PROVINCE_CODE = "MBP";
				String customerCode = item.getCustomerCode();
				if (holder.inquireTask != null) {
					holder.inquireTask = null;
				}
				holder.inquireTask = holder.new InquireTask(PROVINCE_CODE, customerCode, SERVICE_CODE,
						"");
				holder.inquireTask.execute();
			}
		} else {
			// The offline notice uses the app's network string, and its button only closes the
			// dialog through the wrapper with an empty handler.
			OneButtonDialog errorDialog = new OneButtonDialog(holder.getActivity());
			errorDialog.setTitleText("Thông Báo");
			errorDialog.setMessageText(holder.getString(R.string.str_network));
			errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
			EmptyQueryDialogClickListener oclConfirm = new EmptyQueryDialogClickListener();
			errorDialog.positiveButton.setOnClickListener(new PositiveClickListener(errorDialog, oclConfirm));
			errorDialog.showDialog();
		}
	}
}
