/*
 * Starts a bill inquiry for one reminder when tapped, choosing the request by the reminder's
 * service code, ignoring case. Codes 1 and 2 run the adapter's InquireTask with a province code
 * and store it as adapter.runningTask. Codes 102 and 112 build an INQUIRE partner request carrying
 * the logged-in user's phone, email and token, and run ElectricPaymentTask or ElectricInquireTask.
 * Any other service code does nothing.
 */
package app.bill.reminder;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class ReminderPayClickListener implements View.OnClickListener {
    public final RemindAdapter adapter;
    public final RemindItem item;
    public final int position;

    public ReminderPayClickListener(RemindAdapter adapter, RemindItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The service code must be non-null, since every branch calls a method on it.
        if (item.getServiceCode().equalsIgnoreCase("1")) {
            String provinceCode = item.getProvinceId();

            // A null or empty province id falls back to VNP.
            if (TextUtils.isEmpty(provinceCode)) {
                provinceCode = "VNP";
            }

            // Storing the task in runningTask replaces any task reference the adapter held before.
            adapter.runningTask = adapter.new InquireTask(provinceCode, item.getCustomerCode(), "1", "", item.getGroupName(), item);
            adapter.runningTask.execute();
        } else if (item.getServiceCode().equalsIgnoreCase("2")) {
            String provinceCode = item.getProvinceId();

            if (TextUtils.isEmpty(provinceCode)) {
                provinceCode = "VNP";
            }

            adapter.runningTask = adapter.new InquireTask(provinceCode, item.getCustomerCode(), "2", "", item.getGroupName(), item);
            adapter.runningTask.execute();
        } else if (item.getServiceCode().equalsIgnoreCase("102")) {
            String phoneNumber = "";
            String email = "";
            String token = "";
            // Phone, email and token stay empty strings when there is no session or the user is
            // not logged in.
            SessionManager session = SessionManager.getInstance(adapter.context);
            if (session != null) {
                if (session.isLoggedIn()) {
                    phoneNumber = session.getPhone();
                    email = session.getEmail();
                    token = PaymentHelper.describeWithSuffix(session, new StringBuilder(), "");
                }
            }

            // The two timestamp arguments come from separate calls to the same helper.
            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                    "INQUIRE",
                    "1.0.6",
                    "",
                    item.getCustomerCode(),
                    "",
                    "1",
                    "102", "VNP", PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                    phoneNumber, email,
                    token,
                    ""
            );
            // Unlike the 112 branch, this task is not given the row position.
            adapter.new ElectricPaymentTask(request).execute();
        } else if (item.getServiceCode().equalsIgnoreCase("112")) {
            String phoneNumber = "";
            String email = "";
            String token = "";
            SessionManager session = SessionManager.getInstance(adapter.context);
            if (session != null) {
                if (session.isLoggedIn()) {
                    phoneNumber = session.getPhone();
                    email = session.getEmail();
                    token = PaymentHelper.describeWithSuffix(session, new StringBuilder(), "");
                }
            }

            // Service and provider codes come from the reminder only when both are non-empty,
            // otherwise 112 and VNTT are used; this branch runs only for service code 112, so the
            // service argument is 112 either way and only the provider can vary.
            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                    "INQUIRE",
                    "1.0.6",
                    "",
                    item.getCustomerCode(),
                    "",
                    "1",
                    !TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode()) ? item.getServiceCode() : "112",
                    !TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode()) ? item.getServiceProviderCode() : "VNTT",
                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                    phoneNumber, email,
                    token,
                    ""
            );
            // The position lets the task refer back to this row, as ClearAmountClickListener does
            // through the task's position field.
            adapter.new ElectricInquireTask(request, position).execute();
        }
    }
}
