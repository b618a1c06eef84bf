/*
 * The reminder-list click handler for RecentHistoryFragment. When the device is online, it takes a
 * water reminder item (service code 230) that has a customer code and a province, selects the
 * matching water company and starts a bill inquiry. When offline, it shows a one-button notice
 * with the network message instead.
 */
package app.autopay.recent;
import app.text.LocalizedText;

import android.text.TextUtils;

import app.common.ui.NetworkUtils;
import app.enums.AppConfig;
import app.ui.dialog.OneButtonDialog;
import app.home.reminder.ReminderAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;
import app.util.PaymentHelper;

public class RemindWaterInquiryCallback implements ReminderAdapter.ItemClickListener {


    private final RecentHistoryFragment.RecentListTask owner;

    public RemindWaterInquiryCallback(RecentHistoryFragment.RecentListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RemindItem item) {
        if (NetworkUtils.isOnline(owner.fragment.getActivity())) {
            // Items with an empty customer code or a null province are ignored without feedback.
            if (!TextUtils.isEmpty(item.getCustomerCode()) && item.getProvinceId() != null) {
                // Only service code 230 is handled; any other code does nothing. getServiceCode
                // must be non-null, or this throws.
                if (item.getServiceCode().equalsIgnoreCase("230")) {
                    // This searches the shared company list for a code matching the item's
                    // provider code, ignoring case, and the first match wins. If nothing matches,
                    // waterCompany keeps its previous value, which may be null or a different
                    // company.
                    for (WaterCompany waterCompaniesAlt : AppConfig.waterCompaniesAlt) {
                        if (waterCompaniesAlt.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                            owner.fragment.waterCompany = waterCompaniesAlt;
                            break;
                        }
                    }

                    // The request combines the selected company's code with the reminder's
                    // customer code. The two timestamp arguments come from separate buildTimeStamp
                    // calls.
                    InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "230", owner.fragment.waterCompany.getCompanyCode(), item.getCustomerCode(), "1", "", PaymentHelper.buildTimeStamp(new StringBuilder(), ""), PaymentHelper.buildTimeStamp(new StringBuilder(), ""), "");
                    // The inquiry runs through the fragment's own InquireBillTask, which is
                    // created fresh for each click.
                    owner.fragment.new InquireBillTask(request).execute(new String[0]);
                }
            }
        } else {
            OneButtonDialog customDialog = new OneButtonDialog(owner.fragment.getActivity());
            customDialog.setTitle("Thông Báo");
            customDialog.setMessage(owner.fragment.getString(R.string.str_network));
            customDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            // The inner action is the no-op DialogDismissListener, so the button does only what
            // PositiveClickListener itself does.
            customDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(customDialog, new DialogDismissListener()));
            customDialog.show();
        }
    }
}
