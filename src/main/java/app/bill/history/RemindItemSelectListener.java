/*
 * Handles a tap on a reminder in the remind list by querying its bill with service code "1". When
 * the device is online it first sets the fragment's province from AppConfig.provinces, then starts
 * a new InquireBillTask with the reminder's province and customer code. When it is offline it
 * shows a one-button network notice instead.
 */
package app.bill.history;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.text.LocalizedText;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.enums.AppConfig;
import app.home.reminder.ReminderAdapter;
import app.ui.dialog.OneButtonDialog;

public class RemindItemSelectListener implements ReminderAdapter.ItemClickListener {
    public final RemindListFragment.GetRemindTask holder;

    public RemindItemSelectListener(RemindListFragment.GetRemindTask holder) {
        this.holder = holder;
    }

    public void onItemClick(RemindItem item) {
        if (NetworkUtils.isConnected(holder.outer.getActivity())) {
            String provinceCode = item.getProvinceId();
            // The loop does not stop at a match, so the last province whose id equals the code
            // (ignoring case) wins; if none match, the fragment keeps its previous province.
            for (Province province : AppConfig.provinces) {
                if (province.getProvinceId().equalsIgnoreCase(provinceCode)) {
                    holder.outer.province = province;
                }
            }

            if (holder.outer.inquireTask != null) {
                holder.outer.inquireTask = null;
            }
            // The task is stored on the fragment before it runs, which replaces any earlier
            // inquiry task.
            holder.outer.inquireTask = holder.outer.new InquireBillTask(provinceCode, item.getCustomerCode(),
                    "1", "");
            holder.outer.inquireTask.execute();
        } else {
            // The offline notice's button goes through the dialog wrapper with an empty handler,
            // so pressing it only does the wrapper's own work.
            OneButtonDialog errorDialog = new OneButtonDialog(holder.outer.getActivity());
            errorDialog.setTitleText("Thông Báo");
            errorDialog.setMessageText(holder.outer.getString(R.string.str_network));
            errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            EmptyCancelDialogClickListener oclConfirm = new EmptyCancelDialogClickListener();
            errorDialog.positiveButton.setOnClickListener(new PositiveClickListener(errorDialog, oclConfirm));
            errorDialog.showDialog();
        }
    }
}
