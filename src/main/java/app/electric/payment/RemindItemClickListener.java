/*
 * Item click handler for the reminder list. When the network is up and the reminder has a customer
 * code, it builds an INQUIRE request for that code, with mobile, email and name taken from the
 * session when logged in. It then switches the request to the EVN provider whose province code
 * prefixes the id and starts an InquireBillTask on the history fragment. Offline, it shows a
 * one-button notice dialog instead.
 */
package app.electric.payment;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNParentProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.home.reminder.RemindListAdapter;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;

public class RemindItemClickListener implements RemindListAdapter.ItemClickListener {
    public final ElectricHistoryFragment.RecentListTask host;

    public RemindItemClickListener(ElectricHistoryFragment.RecentListTask host) {
        this.host = host;
    }

    @Override
    public void onItemClick(RemindItem remindItem) {
        if(NetworkUtils.isConnected(host.fragment.getActivity())) {
            // TextUtils.isEmpty covers both null and empty, and either one ends the click with no
            // feedback.
            if (!TextUtils.isEmpty(remindItem.getCustomerCode())) {
                String mobile = "";
                String email = "";
                String customerName = "";
                String customerCode = "";
                SessionManager session = SessionManager.getInstance(host.fragment.getContext());
                // With a null session or a logged-out user, mobile, email and name stay as empty
                // strings.
                if (session != null && session.isLoggedIn()) {
                    mobile = session.getPhone();
                    email = session.getEmail();
                    customerName = PaymentHelper.buildCustomerName(session, new StringBuilder(), "");
                }
                String command = "INQUIRE";
                String version = "1.0.6";
                String clientTime = "";
                String referenceNumber = "1";
                String serviceId = "32";
                String serviceType = "EVN";
                String remindDate = PaymentHelper.buildDateText(new StringBuilder(), "");
                String payDate = PaymentHelper.buildDateText(new StringBuilder(), "");
                String remindMessage = "";
                // The reminder's code goes in the fourth argument, while the local customerCode
                // variable stays empty in the fifth.
                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(command, version, clientTime, remindItem.getCustomerCode(), customerCode, referenceNumber, serviceId, serviceType, remindDate, payDate, mobile, email, customerName, remindMessage);
                // Switch to the EVN provider whose province code prefixes the customer id
                if (host.fragment.savedProvince != null && host.fragment.savedProvince.data != null && !host.fragment.savedProvince.data.isEmpty()) {
                    String code = request.getCustomerId();
                    for (EVNParentProvince provinceRegion : host.fragment.savedProvince.data) {
                        // Regions with a null or empty province list are skipped.
                        if (provinceRegion.provinces != null && !provinceRegion.provinces.isEmpty()) {
                            for (EVNProvince province : provinceRegion.provinces) {
                                // Provinces with no code are skipped, because startsWith with an
                                // empty prefix would match every id.
                                if (!TextUtils.isEmpty(province.provinceCode)) {
                                    // Both sides are upper-cased, so the match ignores case; for
                                    // example, id pd0100 matches province code PD.
                                    if (code.toUpperCase().startsWith(province.provinceCode.toUpperCase())) {
                                        request.setCustomerId(code.toUpperCase());
                                        // This replaces the 32 set above only on a match; with no
                                        // match the request keeps 32, and this loop sets no
                                        // provider id.
                                        request.setServiceId("100");
                                        // The provider id is EVN_ followed by the province's
                                        // serviceProviderCode, so a code of PC gives EVN_PC.
                                        request.setServiceProviderId("EVN" + "_" + province.serviceProviderCode);
                                        // break leaves only the inner province loop. Later regions
                                        // are still scanned against the original code, so a later
                                        // match overwrites these fields and the last match wins.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // The inquiry runs whether or not a province matched.
                host.fragment.new InquireBillTask(request).execute();
            }
        } else {
            // Offline path: the dialog shows the fragment's network string, and its button is
            // wired through DialogButtonClickListener, whose own onClick is empty.
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(host.fragment.getActivity());
            dialog.setTitle("Thông Báo");
            dialog.setMessage(host.fragment.getString(R.string.str_network));
            View.OnClickListener cancelAction = new DialogButtonClickListener();
            ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener((OneButtonDialog) dialog, cancelAction));
            ((OneButtonDialog) dialog).show();
        }
    }
}
