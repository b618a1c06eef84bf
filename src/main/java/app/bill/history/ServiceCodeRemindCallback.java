/*
 * Handles a tap on a reminder row from the bill history screen. When online, it chooses
 * bill-inquiry arguments from the reminder's service and provider codes. It stores a new
 * InquireBillTask in the fragment's shared inquireTask field and runs it. When offline, it shows a
 * one-button network notice instead.
 */
package app.bill.history;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.home.reminder.ReminderAdapter;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class ServiceCodeRemindCallback implements ReminderAdapter.ItemClickListener {

    public final BillHistoryFragment.RecentRemindTask owner;

    @Override
    public void onItemClick(RemindItem item) {
        // The connectivity check runs first, so no inquiry task is created while offline.
        if (NetworkUtils.isConnected(owner.fragment.getActivity())) {
            // Codes are compared case-insensitively; any service code other than the two matched
            // below is ignored.
            if (item.getServiceCode().equalsIgnoreCase("2")) {
                String providerCode = item.getProvinceId();
                // Example: service code "2" with an empty province id gives InquireBillTask("VNP",
                // customerCode, "2", "").
                if (TextUtils.isEmpty(providerCode)) {
                    providerCode = "VNP";
                }
                // Clearing the field only drops the old reference; it does not cancel a task that
                // is already running.
                if (owner.fragment.inquireTask != null) {
                    owner.fragment.inquireTask = null;
                }
                owner.fragment.inquireTask = owner.fragment.new InquireBillTask(providerCode, item.getCustomerCode(), "2", "");
                owner.fragment.inquireTask.execute();
            } else if (item.getServiceCode().equalsIgnoreCase("32") && item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                if (owner.fragment.inquireTask != null) {
                    owner.fragment.inquireTask = null;
                }
                owner.fragment.inquireTask = owner.fragment.new InquireBillTask("MBP", item.getCustomerCode(), "32", "");
                owner.fragment.inquireTask.execute();
            }
        } else {
            // The dialog text comes from the fixed title, the network string resource and the
            // localized button label.
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(owner.fragment.getActivity());
            dialog.setTitle("Thông Báo");
            dialog.setMessage(owner.fragment.getString(R.string.str_network));
            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            DialogDismissClick dismissClick = new DialogDismissClick();
            // The button's inner action is the empty DialogDismissClick, so a tap does only what
            // PositiveClickListener itself does.
            oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, dismissClick));
            oneButtonDialog.show();
        }

    }

    public ServiceCodeRemindCallback(BillHistoryFragment.RecentRemindTask owner) {
        this.owner = owner;
    }

}
