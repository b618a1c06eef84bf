/*
 * Item-click handler for the bill history reminder list. With a network, it resolves the tapped
 * reminder's province onto the fragment and starts a fresh InquireBillTask stored on that
 * fragment; without one, it shows a one-button notice. All the state it touches lives on the
 * fragment reached through the recent-remind task.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.home.reminder.ReminderAdapter;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class BillHistoryRemindSelectListener implements ReminderAdapter.ItemClickListener {

    /**
     * Source of the fragment; every read and write goes through owner.fragment.
     */
    public final BillHistoryFragment.RecentRemindTask owner;

    public BillHistoryRemindSelectListener(BillHistoryFragment.RecentRemindTask task) {
        this.owner = task;
    }

    @Override
    public void onItemClick(RemindItem item) {
        // With no network only a notice dialog appears and no inquiry starts.
        if (NetworkUtils.isNetworkAvailable(owner.fragment.getActivity())) {
            String id = item.getProvinceId();
            // There is no break, so if several provinces match the id ignoring case, the last one
            // wins. If none match, the previous province stays.
            for (Province province : ApiConstants.provinces) {
                // Every province must have a non-null id, since equalsIgnoreCase is called on
                // each.
                if (province.getProvinceId().equalsIgnoreCase(id)) {
                    owner.fragment.province = province;
                }
            }
            if (owner.fragment.inquireTask != null) {
                owner.fragment.inquireTask = null;
            }
            // Any earlier task reference is replaced by one for this reminder's province id and
            // customer code.
            owner.fragment.inquireTask = owner.fragment.new InquireBillTask(id, item.getCustomerCode(), "1", "");
            owner.fragment.inquireTask.execute();
        } else {
            // The dialog uses the fragment's activity as context, so the fragment must be
            // attached.
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(owner.fragment.getActivity());
            oneButtonDialog.setTitle("Thông Báo");
            oneButtonDialog.setMessage(owner.fragment.getString(R.string.str_network));

            // Only the button label is passed through LocalizedText; the title is set as it
            // stands.
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new DialogNoOpClickListener()));

            oneButtonDialog.show();
        }
    }
}
