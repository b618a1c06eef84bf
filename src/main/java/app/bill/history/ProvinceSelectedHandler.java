/*
 * When a reminder item is clicked and the network is available, it finds the province matching the
 * item's province id, stores it on the owning fragment and starts a new bill inquiry for that
 * province and the item's customer code. Without a network it shows a one-button notice dialog
 * instead.
 */
package app.bill.history;
import app.text.LocalizedText;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.home.reminder.ReminderAdapter;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;

public class ProvinceSelectedHandler implements ReminderAdapter.ItemClickListener {
    public final FixedLineBillHistoryFragment.GetRecentRemindTask task;

    public ProvinceSelectedHandler(FixedLineBillHistoryFragment.GetRecentRemindTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(RemindItem remindItem) {
        if (NetworkUtils.isNetworkAvailable(task.owner.getActivity())) {
            String provinceId = remindItem.getProvinceId();
            // The loop does not break, so if several provinces match case-insensitively the last
            // one is kept; if none match, mProvince keeps its earlier value.
            for (Province province : ApiConstants.provinces) {
                if (province.getProvinceId().equalsIgnoreCase(provinceId)) {
                    task.owner.mProvince = province;
                }
            }

            if (task.owner.mInquireBillTask != null) {
                task.owner.mInquireBillTask = null;
            }
            // Each click replaces the owner's InquireBillTask reference with a new task; the
            // earlier task is not cancelled here.
            task.owner.mInquireBillTask = task.owner.new InquireBillTask(provinceId, remindItem.getCustomerCode(), "1", "");
            task.owner.mInquireBillTask.execute();
        } else {
            OneButtonDialog dialog = new OneButtonDialog(task.owner.getActivity());
            dialog.setTitle("Thông Báo");
            dialog.setMessage(task.owner.getString(R.string.str_network));
            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            // PositiveClickListener pairs the dialog with a no-op action.
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new NetworkErrorConfirmClickListener()));
            dialog.show();
        }
    }
}
