/*
 * Handles a tap on a reminder item in the remind fragment. When a network is available and the
 * item is a WATER item with a customer code, the listener first finds the matching water company
 * in the shared list by service provider code. It then starts an InquireWaterTask with an inquiry
 * request for that customer. When there is no network, it shows a one-button notice with the
 * network message instead.
 */
package app.billing.autopay;

import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import android.view.View;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.home.reminder.ReminderAdapter;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.text.LocalizedText;

public class WaterRemindSelectListener implements ReminderAdapter.ItemClickListener {
    public final WaterRemindFragment.RecentRemindTask owner;

    public WaterRemindSelectListener(WaterRemindFragment.RecentRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RemindItem item) {
        if (NetworkUtils.isNetworkAvailable(owner.fragment.getActivity())) {
            // Items with an empty customer code, or whose province id is not WATER, are ignored
            // without any message.
            if (!TextUtils.isEmpty(item.getCustomerCode()) && item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {

                // If no company matches, waterCompany keeps whatever the fragment held before. The
                // request below needs it to be non-null.
                for (WaterCompany company : ApiConstants.waterCompanies) {
                    if (company.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                        owner.fragment.waterCompany = company;
                        break;
                    }
                }

                // The request id helper is called twice, each time with a fresh StringBuilder, to
                // fill two of the request's fields.
                InquirePartnerWaterRequest _partner = new InquirePartnerWaterRequest(
                        "INQUIRE",
                        "1.0.6",
                        "2380",
                        "32",
                        owner.fragment.waterCompany.getCompanyCode(),
                        item.getCustomerCode(),
                        "1",
                        "",
                        PaymentHelper.buildRequestId(new StringBuilder(), ""),
                        PaymentHelper.buildRequestId(new StringBuilder(), ""),
                        ""
                );

                // The task is an inner class created through the fragment instance. This listener
                // keeps no reference to it after execute.
                owner.fragment.new InquireWaterTask(_partner).execute();
            }
        } else {
            // The positive button gets an empty callback, so the notice only acknowledges the
            // missing connection.
            final BaseDialog dlg = new OneButtonDialog(owner.fragment.getActivity());
            dlg.setTitleText("Thông Báo");
            String text = owner.fragment.getString(R.string.str_network);
            dlg.setMessage(text);
            ((OneButtonDialog) dlg).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            View.OnClickListener cb = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            ((OneButtonDialog) dlg).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener((OneButtonDialog) dlg, cb));
            dlg.showDialog();
        }
    }
}
