/*
 * Reacts to a tap on a reminder row. With no network it shows a one-button notice dialog.
 * Otherwise, for service code "1" only, it starts the fragment's InquireBillTask for the item's
 * customer code, and items with other service codes are ignored.
 */
package app.bill.history;

import android.text.TextUtils;

import app.common.ui.NetworkUtils;
import app.home.reminder.RemindAdapter;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;
import app.text.LocalizedText;

/** RemindItemListener Click Listener */
public class ReminderItemClickListener implements RemindAdapter.RemindItemListener
{
    public final BillIdFragment fragment;

    public ReminderItemClickListener(BillIdFragment billIdFragment) {
        fragment = billIdFragment;
    }

    public void onItemClick(RemindItem item) {
         if (!NetworkUtils.isConnected(this.fragment.getActivity()))
         {
             // Built through the BaseDialog type for setTitle and setMessage, then cast back to
             // reach positiveButton.
             BaseDialog<OneButtonDialog> builder = new OneButtonDialog(this.fragment.getActivity());
             builder.setTitle("Thông Báo");
             builder.setMessage(this.fragment.getString(R.string.str_network));
             OneButtonDialog dialog = (OneButtonDialog) builder;
             dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
             // Paired with an EmptyDialogClickListener, so the button adds no action of its own
             // beyond what the wrapper does.
             dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyDialogClickListener()));
             dialog.show();
         }
         else {
             if (item.getServiceCode().equalsIgnoreCase("1")) {
                 String provinceId = item.getProvinceId();
                 // TextUtils.isEmpty covers both null and "", so either falls back to "VNP". For
                 // example, a reminder with province "" is inquired under "VNP".
                 if (TextUtils.isEmpty(provinceId)) {
                     provinceId = "VNP";
                 }
                 // The old reference is dropped before the new task is assigned. Nothing here
                 // stops the earlier task.
                 if (this.fragment.inquireTask != null) {
                     this.fragment.inquireTask = null;
                 }
                 this.fragment.inquireTask = this.fragment.new InquireBillTask(provinceId, item.getCustomerCode(), "1", "");
                 // The task takes the province, the customer code, service code "1" and an empty
                 // string from its constructor, so execute gets an empty array.
                 this.fragment.inquireTask.execute(new String[0]);
             }
         }
    }
}
