/*
 * Handles a tap on a reminder row by reaching through the owning RecentListTask to its fragment.
 * It first checks connectivity, then resolves the item's province against ApiConstants.provinces.
 * It then stores a fresh Province on the fragment and replaces the fragment's inquireTask with a
 * new task that it runs at once. The fragment's province and inquireTask fields are the shared
 * state written here, in that order.
 */
package app.bill.history;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.home.reminder.ReminderAdapter;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

/**
 * Starts a bill inquiry for a tapped reminder item.
 */
public class BillPaymentTabRemindSelectListener implements ReminderAdapter.ItemClickListener {

    /**
     * Gives the path to the fragment whose province and inquireTask fields are overwritten; every
     * branch of onItemClick goes through owner.fragment.
     */
    public final BillPaymentTabHistoryFragment.RecentListTask owner;

    public BillPaymentTabRemindSelectListener(BillPaymentTabHistoryFragment.RecentListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RemindItem item) {
        // When offline, only a one-button notice is shown and no inquiry starts.
        if (NetworkUtils.isConnected(owner.fragment.getActivity())) {
            // Only service code "1", compared case-insensitively, starts an inquiry. Other items
            // are ignored.
            if (item.getServiceCode().equalsIgnoreCase("1")) {
                // An empty province id falls back to "VNP" for both the lookup and the request.
                String proviceId = TextUtils.isEmpty(item.getProvinceId()) ? "VNP" : item.getProvinceId();

                // The loop has no break, so the last matching province wins. With no match, the
                // fragment keeps its previous province's name.
                for (Province model : ApiConstants.provinces) {
                    // Ids are compared case-insensitively, so an item id of "vnp" matches a list
                    // entry "VNP".
                    if (model.getProvinceId().equalsIgnoreCase(proviceId)) {
                        owner.fragment.province = model;
                    }
                }
                // Only the reference is cleared here, and the field is reassigned a few lines
                // below in any case.
                if (owner.fragment.inquireTask != null) {
                    owner.fragment.inquireTask = null;
                }
                // A copy takes the id used for the lookup above, including the "VNP" fallback,
                // so the shared entry of ApiConstants.provinces keeps its own id.
                owner.fragment.province = new Province(null, owner.fragment.province.getProvinceName(), proviceId);
                // A new task is built on every tap; its "1" matches the service code checked
                // above.
                owner.fragment.inquireTask = owner.fragment.new InquireTask(proviceId, item.getCustomerCode(), "1", "");
                // Runs right after the fields are set, so fragment.province already holds the new
                // copy when execution begins.
                owner.fragment.inquireTask.execute();
            }
        } else {
            // Offline branch: the dialog is built on the fragment's activity, and its message
            // comes from the str_network string resource.
            OneButtonDialog dialog = new OneButtonDialog(owner.fragment.getActivity());
            dialog.setTitle("Thông Báo");
            dialog.setMessage(owner.fragment.getString(R.string.str_network));
            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            // Wraps RemindDialogOkListener together with the dialog in a PositiveClickListener,
            // which becomes the handler for the OK button.
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new RemindDialogOkListener()));
            dialog.show();
        }
    }
}
