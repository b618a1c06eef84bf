/*
 * Handles a click on a reminder row by reading the row index from the view tag and taking that
 * RemindItem from the adapter's list. When the adapter hides amounts, the item is simply handed to
 * the adapter's listener; otherwise the item's service code, and for "32" also its provider code,
 * picks a request and one of the adapter's inner tasks to start. Many branches build an
 * InquirePartnerElectricRequest whose contact fields come from a logged-in session and stay empty
 * strings without one. Some tasks are kept in adapter fields, replacing the earlier reference,
 * while the rest are started and not kept. Codes that match no branch start nothing.
 */
package app.home.reminder;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;

public class RemindItemClickListener implements View.OnClickListener {

    /**
     * Adapter that supplies the items list, the hideAmount flag, the listener, the context and the
     * pending task fields, and that serves as the outer instance for every task created with
     * owner.new.
     */
    public final RemindListAdapter owner;

    /**
     * Item bound at construction; onClick reads it only in the "102" branch, while every other
     * branch uses the item found through the view tag.
     */
    public final RemindItem item;

    public RemindItemClickListener(RemindListAdapter outer, RemindItem boundItem) {
        this.owner = outer;
        this.item = boundItem;
    }

    // Tra cứu hóa đơn theo mã dịch vụ của mục nhắc nợ tại vị trí trong tag
    @Override
    public void onClick(View v) {
        // The tag must hold an Integer index into owner.items: a null tag fails when unboxed, and
        // an index outside the list throws from get.
        int index = (int) v.getTag();
        RemindItem rItem = owner.items.get(index);
        // With hideAmount set no inquiry is started; the item goes to the adapter's listener, and
        // nothing happens when that listener is null.
        if (owner.hideAmount) {
            if (owner.listener != null) {
                owner.listener.onItemClick(rItem);
            }
        } else {
            // Service codes are compared case-insensitively in this order, and getServiceCode must
            // not return null because each comparison calls a method on it.
            if (rItem.getServiceCode().equalsIgnoreCase("1")) {
                // For codes "1" and "2" the province id serves as the provider code, with "VNP"
                // used when it is null or empty; for example a null province id starts the task
                // with ("VNP", customer code, "1").
                String providerCode = rItem.getProvinceId();
                if (TextUtils.isEmpty(providerCode)) {
                    providerCode = "VNP";
                }
                // The task is stored in owner.pendingInquiry, replacing any earlier reference
                // there, and then started; the item itself goes in as the last argument.
                owner.pendingInquiry = owner.new GeneralInquiryTask(
                        providerCode, rItem.getCustomerCode(), "1", "", rItem.getGroupName(), rItem);
                owner.pendingInquiry.execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("2")) {
                String providerCode = rItem.getProvinceId();
                if (TextUtils.isEmpty(providerCode)) {
                    providerCode = "VNP";
                }
                // Same as the "1" branch except that the task receives "2" as its code.
                owner.pendingInquiry = owner.new GeneralInquiryTask(
                        providerCode, rItem.getCustomerCode(), "2", "", rItem.getGroupName(), rItem);
                owner.pendingInquiry.execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("32")) {

                // Provider codes are tested in this order and must be non-null here; the prefix
                // test uppercases first, so "evn01" matches, and a provider matching none of these
                // branches, without a "WATER" province id, starts nothing.
                if (rItem.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                    // The phone, email and PaymentHelper description are filled only when a
                    // session exists and reports a logged-in user; the same pattern repeats in the
                    // later branches.
                    SessionManager sm = SessionManager.getInstance(owner.context);
                    String phoneNumber = "";
                    String emailStr = "";
                    String locationAddr = "";
                    if (sm != null && sm.isLoggedIn()) {
                        phoneNumber = sm.getPhone();
                        emailStr = sm.getEmail();
                        locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                    }

                    // Xử lý riêng chi nhánh EVN
                    String svc32Code = "32";
                    String prvCode = "EVN";
                    // Both codes are already non-empty here, since the item matched "32" and its
                    // provider starts with "EVN", so the item's own values replace the defaults,
                    // keeping the provider's original case such as "evn01".
                    if (!TextUtils.isEmpty(rItem.getServiceCode())
                            && !TextUtils.isEmpty(rItem.getServiceProviderCode())) {
                        svc32Code = rItem.getServiceCode();
                        prvCode = rItem.getServiceProviderCode();
                    }
                    // Arguments are positional: customer code fourth, service and provider codes
                    // seventh and eighth, then two PaymentHelper values, each built from its own
                    // new StringBuilder, followed by phone, email and description.
                    InquirePartnerElectricRequest evnInquire = new InquirePartnerElectricRequest(
                            "INQUIRE", "1.0.6", "", rItem.getCustomerCode(),
                            "", "1", svc32Code, prvCode,
                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                            phoneNumber, emailStr, locationAddr, "");
                    // The check task also receives the row index from the tag and is kept in
                    // owner.pendingElectricCheck.
                    owner.pendingElectricCheck = owner.new ElectricCheckTask(evnInquire, index);
                    owner.pendingElectricCheck.execute();
                } else if (rItem.getServiceProviderCode().equalsIgnoreCase("MBP")) {

                    // The "MBP" provider reuses the general inquiry task with a fixed provider
                    // code and service code "32".
                    owner.pendingInquiry = owner.new GeneralInquiryTask(
                            "MBP", rItem.getCustomerCode(), "32", "", rItem.getGroupName(), rItem);
                    owner.pendingInquiry.execute();
                } else if (rItem.getServiceProviderCode().equalsIgnoreCase("GALMEVIK")) {

                    // These two providers get tasks that are started but not stored on the
                    // adapter; each takes the customer code, "32" and the provider literal.
                    owner.new CodeInquiryTask(rItem.getCustomerCode(), "32", "GALMEVIK").execute();
                } else if (rItem.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE")) {

                    owner.new PartnerInquiryTask(rItem.getCustomerCode(), "32", "GREENHOUSE").execute();
                } else if (rItem.getProvinceId() != null && rItem.getProvinceId().equalsIgnoreCase("WATER")) {
                    SessionManager sm = SessionManager.getInstance(owner.context);
                    String phoneNumber = "";
                    String emailAddr = "";
                    String locationAddr = "";
                    if (sm != null && sm.isLoggedIn()) {
                        phoneNumber = sm.getPhone();
                        emailAddr = sm.getEmail();
                        locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                    }

                    // The first entry of ApiConstants.waterCompanies whose code matches the
                    // provider, ignoring case, is used; with no match a default-constructed
                    // WaterCompany is passed, and each entry's company code must be non-null.
                    WaterCompany waterCompany = new WaterCompany();
                    for (WaterCompany wc : ApiConstants.waterCompanies) {
                        if (wc.getCompanyCode().equalsIgnoreCase(rItem.getServiceProviderCode())) {
                            waterCompany = wc;
                            break;
                        }
                    }

                    // Unlike the "EVN" branch, the service code is fixed at "32" and the item's
                    // provider code is passed unchanged.
                    InquirePartnerElectricRequest inquireReq = new InquirePartnerElectricRequest(
                            "INQUIRE", "1.0.6",
                            "", rItem.getCustomerCode(),
                            "", "1", "32",
                            rItem.getServiceProviderCode(),
                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                            phoneNumber, emailAddr, locationAddr, "");
                    // This task gets the request, the row index and the matched company, and is
                    // kept in owner.pendingWaterPay.
                    owner.pendingWaterPay = owner.new ElectricPayTask(inquireReq, index, waterCompany);
                    owner.pendingWaterPay.execute();
                }

            } else if (rItem.getServiceCode().equalsIgnoreCase("100")) {
                SessionManager sm = SessionManager.getInstance(owner.context);
                String phoneNumber = "";
                String emailAddr = "";
                String locationAddr = "";
                if (sm != null && sm.isLoggedIn()) {
                    phoneNumber = sm.getPhone();
                    emailAddr = sm.getEmail();
                    locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                }

                // The "32"/"EVN" defaults are used only when the provider code is empty, since the
                // service code already matched "100"; e.g. provider "" sends "32"/"EVN", while
                // provider "ABC" sends "100"/"ABC".
                String svc100Code = "32";
                String prv100Code = "EVN";
                if (!TextUtils.isEmpty(rItem.getServiceCode())
                        && !TextUtils.isEmpty(rItem.getServiceProviderCode())) {
                    svc100Code = rItem.getServiceCode();
                    prv100Code = rItem.getServiceProviderCode();
                }
                InquirePartnerElectricRequest inquireReq = new InquirePartnerElectricRequest(
                        "INQUIRE", "1.0.6", "",
                        rItem.getCustomerCode(), "", "1",
                        svc100Code, prv100Code,
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        phoneNumber, emailAddr, locationAddr, "");
                // Uses the same task class and pending field as the "EVN" branch of "32", so a
                // later click from either branch replaces this reference.
                owner.pendingElectricCheck = owner.new ElectricCheckTask(inquireReq, index);
                owner.pendingElectricCheck.execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("102")) {
                SessionManager sm = SessionManager.getInstance(owner.context);
                String phoneNumber = "";
                String emailAddr = "";
                String locationAddr = "";
                if (sm != null && sm.isLoggedIn()) {
                    phoneNumber = sm.getPhone();
                    emailAddr = sm.getEmail();
                    locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                }

                // Dùng mã khách hàng của item được gắn khi tạo listener
                InquirePartnerElectricRequest inquireReq = new InquirePartnerElectricRequest(
                        "INQUIRE", "1.0.6",
                        "", item.getCustomerCode(), "", "1",
                        "102", "VNP",
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        phoneNumber, emailAddr, locationAddr, "");
                // Service "102" always uses provider "VNP" whatever the item carries, and its bill
                // task is started without being kept on the adapter.
                owner.new CustomerBillInquiryTask(inquireReq).execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("110")) {
                // Nothing is started for code "110" when the provider code is empty or equals
                // "MAFC" in any case.
                if (!TextUtils.isEmpty(rItem.getServiceProviderCode())) {
                    if (!rItem.getServiceProviderCode().equalsIgnoreCase("MAFC")) {
                        SessionManager sm = SessionManager.getInstance(owner.context);
                        String phoneNumber = "";
                        String emailAddr = "";
                        String locationAddr = "";
                        if (sm != null && sm.isLoggedIn()) {
                            phoneNumber = sm.getPhone();
                            emailAddr = sm.getEmail();
                            locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                        }

                        // The provider is non-empty here and the service code matched "110", so
                        // the item's own codes always replace the "110"/"FEC" defaults.
                        String svc110Code = "110";
                        String prv110Code = "FEC";
                        if (!TextUtils.isEmpty(rItem.getServiceCode())
                                && !TextUtils.isEmpty(rItem.getServiceProviderCode())) {
                            svc110Code = rItem.getServiceCode();
                            prv110Code = rItem.getServiceProviderCode();
                        }
                        InquirePartnerElectricRequest inquireReq = new InquirePartnerElectricRequest(
                                "INQUIRE", "1.0.6", "",
                                rItem.getCustomerCode(), "", "1",
                                svc110Code, prv110Code,
                                PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                phoneNumber, emailAddr, locationAddr, "");
                        // This recheck task takes the row index but is not stored on the adapter.
                        owner.new ElectricRecheckTask(inquireReq, index).execute();
                    }
                }
            } else if (rItem.getServiceCode().equalsIgnoreCase("112")) {
                SessionManager sm = SessionManager.getInstance(owner.context);
                String phoneNumber = "";
                String emailAddr = "";
                String locationAddr = "";
                if (sm != null && sm.isLoggedIn()) {
                    phoneNumber = sm.getPhone();
                    emailAddr = sm.getEmail();
                    locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                }

                // The "112"/"VNTT" defaults apply only when the item has no provider code;
                // otherwise the item's own codes are sent.
                String svc112Code = "112";
                String prv112Code = "VNTT";
                if (!TextUtils.isEmpty(rItem.getServiceCode())
                        && !TextUtils.isEmpty(rItem.getServiceProviderCode())) {
                    svc112Code = rItem.getServiceCode();
                    prv112Code = rItem.getServiceProviderCode();
                }
                InquirePartnerElectricRequest inquireReq = new InquirePartnerElectricRequest(
                        "INQUIRE", "1.0.6", "",
                        rItem.getCustomerCode(), "", "1",
                        svc112Code, prv112Code,
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        phoneNumber, emailAddr, locationAddr, "");
                owner.new ElectricRecheckTask(inquireReq, index).execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("223")) {

                // The provider is fixed as "HTVC" whatever the item carries; the partner bill task
                // gets the customer code, "223" and that literal.
                owner.new PartnerBillTask(rItem.getCustomerCode(), "223", "HTVC").execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("230")) {
                // Same first-match, case-insensitive lookup, but over
                // ApiConstants.waterCompaniesAlt, falling back to a default-constructed
                // WaterCompany.
                WaterCompany company = new WaterCompany();
                for (WaterCompany wc : ApiConstants.waterCompaniesAlt) {
                    if (wc.getCompanyCode().equalsIgnoreCase(rItem.getServiceProviderCode())) {
                        company = wc;
                        break;
                    }
                }

                // This water request has its own order: service "230" and the provider code come
                // before the customer code, and no session contact fields are included.
                InquirePartnerWaterRequest inq = new InquirePartnerWaterRequest(
                        "INQUIRE", "1.0.6", "2380",
                        "230", rItem.getServiceProviderCode(), rItem.getCustomerCode(),
                        "1", "",
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), "");
                // Neither the request nor the company is kept on the adapter once the task starts.
                owner.new WaterInquiryTask(inq, company).execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("118")) {

                SessionManager sm = SessionManager.getInstance(owner.context);
                String phoneNumber = "";
                String emailAddr = "";
                String locationAddr = "";
                if (sm != null && sm.isLoggedIn()) {
                    phoneNumber = sm.getPhone();
                    emailAddr = sm.getEmail();
                    locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                }

                // The customer code is uppercased before sending, so it must be non-null; e.g.
                // "ab12" is sent as "AB12".
                String customerCode = rItem.getCustomerCode();
                InquirePartnerElectricRequest inquireReq = new InquirePartnerElectricRequest(
                        "INQUIRE", "1.0.6", "",
                        customerCode.toUpperCase(), "", "1",
                        "118", "VETC",
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        phoneNumber, emailAddr, locationAddr, "");
                // Service "118" always uses provider "VETC", and the task is not stored on the
                // adapter.
                owner.new ElectricInquiryTask(inquireReq).execute();
            } else if (rItem.getServiceCode().equalsIgnoreCase("221")) {

                SessionManager sm = SessionManager.getInstance(owner.context);
                String phoneNumber = "";
                String emailAddr = "";
                String locationAddr = "";
                if (sm != null && sm.isLoggedIn()) {
                    phoneNumber = sm.getPhone();
                    emailAddr = sm.getEmail();
                    locationAddr = PaymentHelper.describeWithSuffix(sm, new StringBuilder(), "");
                }
                String customerCode = rItem.getCustomerCode();
                // The "221"/"CYLAZO" defaults apply only when the provider code is empty.
                String svc221Code = "221";
                String prv221Code = "CYLAZO";
                // For example, an item with code "221", provider "xyz" and customer "ab12" sends
                // "221"/"xyz" with customer "AB12".
                if (!TextUtils.isEmpty(rItem.getServiceCode())
                        && !TextUtils.isEmpty(rItem.getServiceProviderCode())) {
                    svc221Code = rItem.getServiceCode();
                    prv221Code = rItem.getServiceProviderCode();
                }
                InquirePartnerElectricRequest inquireReq = new InquirePartnerElectricRequest(
                        "INQUIRE", "1.0.6", "", customerCode.toUpperCase(),
                        "", "1", svc221Code, prv221Code,
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        phoneNumber, emailAddr, locationAddr, "");
                owner.new ElectricInquiryTask(inquireReq).execute();
            }
        }
    }
}
