/*
 * Turns a tap on a reminder row into either a host callback or a bill inquiry for that row's item.
 * The row position comes from the view's tag and indexes the adapter's item list, and the
 * adapter's showAction flag picks the callback path. Otherwise the item's service code, and for
 * code "32" its provider code, decide which adapter inner task is built and started. Several
 * branches first pull phone, email and a description from the logged-in session and pack them with
 * the customer code into an InquirePartnerElectricRequest. Some tasks are kept in the adapter's
 * providerTask, pendingElectricTask or pendingWaterTask fields, and each click overwrites the
 * earlier reference.
 */
package app.home.reminder;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;

/**
 * Click handler for the reminder-list row itself.
 *
 * Either hands the clicked item to the adapter's listener, or starts the
 * inquiry AsyncTask that matches the item's service code.
 */
public class RemindClickListener implements View.OnClickListener {
    /**
     * The adapter this listener reads items, flags and context from, and whose task fields it
     * writes.
     */
    public final RemindAdapter owner;

    public RemindClickListener(RemindAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be an Integer row position within the item list: a null tag fails on
        // unboxing and another type throws ClassCastException.
        int pos = (Integer) view.getTag();
        RemindItem item = owner.items.get(pos);

        // Listener mode: host handles everything
        if (owner.showAction) {
            // With showAction set but no listener, the click does nothing; the return keeps it
            // from falling into the inquiry code either way.
            if (owner.listener != null) owner.listener.onItemClick(item);
            return;
        }

        // Otherwise: per-service inquiry -----------------------------------
        SessionManager sessionManager;

        // Every branch calls methods on getServiceCode(), so it must be non-null. Codes match
        // case-insensitively and the first match wins. The "32" plus EVN branch must stay ahead of
        // the plain "32" branch, or EVN items would fall into the MBP/GALMEVIK/GREENHOUSE/water
        // chain. A code not listed here does nothing.
        if (item.getServiceCode().equalsIgnoreCase("1")
                || item.getServiceCode().equalsIgnoreCase("2")) {

            // TextUtils.isEmpty also covers null, so both a null and an empty province id become
            // "VNP"; a province id of "HN" would be passed as "HN".
            String providerCode = TextUtils.isEmpty(item.getProvinceId()) ? "VNP" : item.getProvinceId();
            // A new task is built on each click, and its reference replaces whatever providerTask
            // held before.
            owner.providerTask = owner.new ProviderInquiryTask(
                    providerCode,
                    item.getCustomerCode(),
                    item.getServiceCode(),
                    "",
                    item.getGroupName());
            // The same instance stored on the adapter is the one started here.
            owner.providerTask.execute();

        } else if (item.getServiceCode().equalsIgnoreCase("32")
                && item.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
            // Electricity inquiry

            String phone = "";
            String deviceId = "";
            String description = "";

            // If there is no session or the user is not logged in, phone, deviceId and description
            // stay empty strings and the request is still sent.
            sessionManager = SessionManager.getInstance(owner.context);

            if (sessionManager != null && sessionManager.isLoggedIn()) {
                phone = sessionManager.getPhone();
                // The session's email value fills the deviceId slot of the request.
                deviceId = sessionManager.getEmail();
                // The description comes from the session with a fresh builder and an empty suffix.
                description = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
            }

            String serviceCode = item.getServiceCode();
            // "EVN" is only the fallback; the check below replaces it with the item's own provider
            // code.
            String serviceProviderCode = "EVN";

            // This branch is reached only when the provider code starts with "EVN", so both codes
            // are non-empty here; an item with provider "EVNHN" sends "EVNHN", not "EVN".
            if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                serviceCode = item.getServiceCode();
                serviceProviderCode = item.getServiceProviderCode();
            }

            // The arguments are positional: the fixed "INQUIRE" and "1.0.6" values, then the
            // customer code, the service and provider codes, two timestamps from separate helper
            // calls, and the session values.
            InquirePartnerElectricRequest inquiry = new InquirePartnerElectricRequest(
                    "INQUIRE",
                    "1.0.6",
                    "",
                    item.getCustomerCode(),
                    "",
                    "1",
                    serviceCode, // service code
                    serviceProviderCode, // service provider code

                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),

                    phone,
                    deviceId,
                    description, // description
                    ""
            );

            // The row position goes into the task along with the request, and the adapter keeps
            // the task reference in pendingElectricTask.
            owner.pendingElectricTask = owner.new ElectricBillInquiryTask(inquiry, pos);
            owner.pendingElectricTask.execute();

        } else if (item.getServiceCode().equalsIgnoreCase("32")) {
            // MBP
            if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                // For MBP the provider argument is the literal "MBP", not the province id that
                // codes "1" and "2" use.
                owner.providerTask = owner.new ProviderInquiryTask(
                        "MBP",
                        item.getCustomerCode(),
                        "32",
                        "",
                        item.getGroupName());
                owner.providerTask.execute();
            } else if (item.getServiceProviderCode().equalsIgnoreCase("GALMEVIK")) {
                // galmevik inquiry
                owner.new SchoolFeeInquiryTask(item.getCustomerCode(), "32", "GALMEVIK").execute();
            } else if (item.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE")) {
                // greenhouse inquiry
                owner.new StudentInquiryTask(item.getCustomerCode(), "32", "GREENHOUSE").execute();
            } else {
                // Only a province id of "WATER" (any case) reaches the water inquiry; the null
                // check comes first so equalsIgnoreCase is never called on null. Other code-"32"
                // providers do nothing.
                if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {

                    String phone = "";
                    String deviceId = "";
                    String description = "";

                    sessionManager = SessionManager.getInstance(owner.context);

                    if (sessionManager != null && sessionManager.isLoggedIn()) {
                        phone = sessionManager.getPhone();
                        deviceId = sessionManager.getEmail();
                        description = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
                    }

                    // If no company matches, this empty WaterCompany is what goes to the task.
                    WaterCompany waterCompanyData = new WaterCompany();

                    // The first company whose code matches the provider code, ignoring case, wins
                    // and the loop stops there; every entry checked must have a non-null company
                    // code.
                    for (WaterCompany company : ApiConstants.waterCompanies) {
                        if (company.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                            waterCompanyData = company;
                            break;
                        }
                    }
                    // The water request always sends service code "32", with the item's provider
                    // code as it stands.
                    InquirePartnerElectricRequest inquireWaterRequest = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            item.getCustomerCode(),
                            "",
                            "1",
                            "32", // service code
                            item.getServiceProviderCode(), // service provider code

                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),

                            phone,
                            deviceId,
                            description, // description
                            ""
                    );

                    // The matched company, or the empty default, goes to the task together with
                    // the row position, and the reference is kept in pendingWaterTask.
                    owner.pendingWaterTask = owner.new WaterInquiryTask(
                            inquireWaterRequest,
                            pos,
                            waterCompanyData);
                    owner.pendingWaterTask.execute();
                }
            }
        } else if (item.getServiceCode().equalsIgnoreCase("100")) {

            String phone = "";
            String deviceId = "";
            String description = "";

            sessionManager = SessionManager.getInstance(owner.context);

            if (sessionManager != null && sessionManager.isLoggedIn()) {
                phone = sessionManager.getPhone();
                deviceId = sessionManager.getEmail();
                description = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
            }

            // For code "100" the defaults "32"/"EVN" apply only when the provider code is empty.
            // Provider "ABC" sends "100" and "ABC"; an empty provider sends "32" and "EVN".
            String serviceCode = "32";
            String serviceProviderCode = "EVN";

            if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                serviceCode = item.getServiceCode();
                serviceProviderCode = item.getServiceProviderCode();
            }

            InquirePartnerElectricRequest inquiry = new InquirePartnerElectricRequest(
                    "INQUIRE",
                    "1.0.6",
                    "",
                    item.getCustomerCode(),
                    "",
                    "1",
                    serviceCode, // service code
                    serviceProviderCode, // service provider code

                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),

                    phone,
                    deviceId,
                    description, // description
                    ""
            );

            // This uses the same adapter field as the EVN branch, so whichever of the two runs
            // last holds the reference.
            owner.pendingElectricTask = owner.new ElectricBillInquiryTask(inquiry, pos);
            owner.pendingElectricTask.execute();

        } else if (item.getServiceCode().equalsIgnoreCase("110")) {
            // Code "110" sends a request only when the provider code is non-empty and is not
            // "MAFC"; otherwise the click does nothing.
            if (!TextUtils.isEmpty(item.getServiceProviderCode()) && !item.getServiceProviderCode().equalsIgnoreCase("MAFC")) {

                String phone = "";
                String deviceId = "";
                String description = "";

                sessionManager = SessionManager.getInstance(owner.context);

                if (sessionManager != null && sessionManager.isLoggedIn()) {
                    phone = sessionManager.getPhone();
                    deviceId = sessionManager.getEmail();
                    description = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
                }

                String serviceCode = "110";
                String serviceProviderCode = "FEC";

                if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                    // Given the guard above, the item's codes are what get sent here: provider
                    // "FEC" sends "110" and "FEC".
                    serviceCode = item.getServiceCode();
                    serviceProviderCode = item.getServiceProviderCode();
                }

                InquirePartnerElectricRequest inquiry = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                        "",
                        item.getCustomerCode(),
                        "",
                        "1",
                        serviceCode, // service code
                        serviceProviderCode, // service provider code

                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),

                        phone,
                        deviceId,
                        description, // description
                        ""
                );

                // Unlike the electric and water branches, this task is started without being
                // stored on the adapter.
                owner.new ElectricInquiryTask(inquiry, pos).execute();
            }
        } else if (item.getServiceCode().equalsIgnoreCase("112")) {
            String phone = "";
            String deviceId = "";
            String description = "";

            sessionManager = SessionManager.getInstance(owner.context);

            if (sessionManager != null && sessionManager.isLoggedIn()) {
                phone = sessionManager.getPhone();
                deviceId = sessionManager.getEmail();
                description = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
            }

            String serviceCode = "112";
            // For code "112", an empty provider code sends "112" and "VNTT"; a non-empty one is
            // sent unchanged alongside "112".
            String serviceProviderCode = "VNTT";

            if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                serviceCode = item.getServiceCode();
                serviceProviderCode = item.getServiceProviderCode();
            }

            InquirePartnerElectricRequest inquiry = new InquirePartnerElectricRequest(
                    "INQUIRE",
                    "1.0.6",
                    "",
                    item.getCustomerCode(),
                    "",
                    "1",
                    serviceCode, // service code
                    serviceProviderCode, // service provider code

                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                    PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),

                    phone,
                    deviceId,
                    description, // description
                    ""
            );

            // This task is also started without being kept on the adapter; the position is passed
            // so it can tell which row the request came from.
            owner.new ElectricInquiryTask(inquiry, pos).execute();
        }
    }
}
