/*
 * Handles a tap on a bank in the ATM bank list by turning the fragment's current payment state
 * into a CreateTransactionRequest and starting the fragment's CreateTransactionTask with it. Every
 * value is read and written through static accessors of AtmBankListFragment, and branches are
 * chosen by the payment type string, compared case-insensitively. The click handler builds three
 * values in a fixed order: a company code, a description and an additional-info string. Each later
 * stage may overwrite what an earlier one chose. The chosen bank code is stored on the fragment
 * first and read back when the request is built, and the new task is stored on the fragment before
 * it is executed.
 */
package app.payment.flow;

import static app.payment.flow.AtmBankListFragment.*;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.Iterator;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.google.gson.Gson;

/**
 * Keeps no state beyond the fragment, so each click recomputes every value from the fragment's
 * current fields.
 */
public class BankItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment whose fields every accessor below reads or writes; it also supplies the
     * activity for the keyboard and session lookups and creates the inner task.
     */
    public final AtmBankListFragment fragment;

    public BankItemClickListener(AtmBankListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The position indexes the list view's items, which must be Bank objects or the cast fails.
     * The loading indicator is shown before any value is built, and nothing in this method hides
     * it again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Utility.hideKeyboard(fragment.getActivity(), parent);
        Bank bank = (Bank) getBusSectionListView(fragment).getItemAtPosition(position);
        // The bank code saved here is read back through getExtraCode when the request is assembled
        // at the end, so this write must come before that call.
        setExtraCode(fragment, bank.getBankCode());
        getLoadingIndicator(fragment).show();
        String companyCode;
        // Stage one picks a default company code per type; types without their own branch map the
        // supplier value through DeviceUtils.mapProviderToLongCode, and the TOPUP and BUYCARD
        // descriptions below embed that mapped code. Any exception here, such as a missing
        // response object, leaves the code empty instead of ending the click.
        try {
            if (getPaymentType(fragment).equalsIgnoreCase("WATER")) {
                companyCode = getWaterCompany(fragment).getCompanyCode();
            } else if (getPaymentType(fragment).equalsIgnoreCase("ELECTRIC")) {
                companyCode = "EVN";
            } else if (getPaymentType(fragment).equalsIgnoreCase("ELECTRIC_V2") || getPaymentType(fragment).equalsIgnoreCase("BILLORDER")) {
                companyCode = getElectricResponse(fragment).getServiceProviderCode();
            } else if (getPaymentType(fragment).equalsIgnoreCase("DALLENOR")) {
                companyCode = "DALLENOR";
            } else if (getPaymentType(fragment).equalsIgnoreCase("QRCODE_TYPE1")) {
                companyCode = getCheckQrCodeResponse(fragment).getCollectionProviderCode();
            } else if (getPaymentType(fragment).equalsIgnoreCase("MYTVSELTCARE")) {
                companyCode = getElectricResponse(fragment).getServiceProviderCode();
            } else {
                companyCode = DeviceUtils.mapProviderToLongCode(getSupplierValue(fragment));
            }
        } catch (Exception unused) {
            companyCode = "";
        }
        // Any failure while building the description falls back to the QR code text
        String description;
        // Stage two builds a description per type, mostly comma-joined fields ending in a fixed
        // suffix, and several branches also replace the stage-one company code. The order of
        // assignments matters: a branch that sets companyCode before building its text, such as
        // BUS, keeps the new code even when the text throws, while branches that set it afterwards
        // do not.
        try {
            if (getPaymentType(fragment).equalsIgnoreCase("BILLVNPT")) {
                description = getProvinceName(fragment);
                // Service type "32" selects one fixed company code and every other service type
                // the other; the same test chooses the provider fields in stage three.
                if (getServiceType(fragment).equalsIgnoreCase("32")) {
                    companyCode = "MBP";
                } else {
                    companyCode = "VNP";
                }
            } else if (getPaymentType(fragment).equalsIgnoreCase("TOPUP")) {
                // companyCode is still the stage-one value here, so the mapped code X and phone P
                // give the text prefix,X,P followed by the suffix.
                StringBuilder s = new StringBuilder().append("Topup di dong tra truoc 33,").append(companyCode).append(",").append(getReceivePhone(fragment));
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("BUYCARD")) {
                StringBuilder s = new StringBuilder().append("Mua ma the di dong 37,").append(companyCode).append(",").append(getSupplierValue(fragment)).append(",")
                        .append(getReceivePhone(fragment));
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("FECREDIT")) {
                // This and the next three partner branches share one layout: a fixed prefix, then
                // service type, province id and the inquiry payment code, comma-separated. A null
                // inquiry response throws here and yields the fallback description.
                StringBuilder s = new StringBuilder().append("Thanh toan FE Credit ").append(getServiceType(fragment)).append(",")
                        .append(getProvinceId(fragment)).append(",").append(getInquirePartnerResponse(fragment).getPaymentCode());
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("KPLUS")) {
                StringBuilder s = new StringBuilder().append("Gia han truyen hinh K+ ").append(getServiceType(fragment)).append(",")
                        .append(getProvinceId(fragment)).append(",").append(getInquirePartnerResponse(fragment).getPaymentCode());
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("VTVCAB")) {
                StringBuilder s = new StringBuilder().append("Gia han cuoc VTVCab ").append(getServiceType(fragment)).append(",")
                        .append(getProvinceId(fragment)).append(",").append(getInquirePartnerResponse(fragment).getPaymentCode());
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
                StringBuilder s = new StringBuilder().append("Bao hiem Prudential ").append(getServiceType(fragment)).append(",")
                        .append(getProvinceId(fragment)).append(",").append(getInquirePartnerResponse(fragment).getPaymentCode());
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("FLYNOW")) {
                StringBuilder s = new StringBuilder().append("Mua ve may bay ").append(getServiceType(fragment)).append(",").append(getProvinceId(fragment)).append(",")
                        .append(getInquirePartnerResponse(fragment).getPaymentCode());
                description = s.append(",Android ExamplePay").toString();
                companyCode = "FLYNOW";
            } else if (getPaymentType(fragment).equalsIgnoreCase("BUS")) {
                companyCode = "VEXERE";
                StringBuilder s = new StringBuilder().append("Mua ve xe re ").append(getServiceType(fragment)).append(",").append("VEXERE").append(",")
                        .append(getInquirePartnerResponse(fragment).getPaymentCode());
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("MYTV")) {
                description = "Thanh toan dich vu " + getServiceType(fragment) + "," + getProvinceId(fragment) + ","
                        + getInquirePartnerResponse(fragment).getPaymentCode() + "," + getMytvnetIntent(fragment).getBillNumber()
                        + ",Android ExamplePay";
                companyCode = "MYTVNET";
            } else if (getPaymentType(fragment).equalsIgnoreCase("FILM123")) {
                // The description is the Gson JSON of the order input object rather than a comma
                // list.
                description = new Gson().toJson(getCreateOrderFilmRequest(fragment).getCreateOrderInput());
                companyCode = "FILM123";
            } else if (getPaymentType(fragment).equalsIgnoreCase("WATER")) {
                StringBuilder s = new StringBuilder().append("Thanh toan dien nuoc ").append(getServiceType(fragment)).append(",").append(getProvinceId(fragment)).append(",")
                        .append(getInquirePartnerResponse(fragment).getPaymentCode());
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("VNTRIP")) {
                companyCode = "VNTRIP";
                // Fields are joined with '#' rather than commas, so transaction id T and order
                // number O give T#O followed by the '#'-led suffix.
                StringBuilder s = new StringBuilder().append(getUrlRedirectResponse(fragment).getTransId()).append("#").append(getUrlRedirectResponse(fragment).getOrderNumber());
                description = s.append("#Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("ELECTRIC")) {
                companyCode = "EVN";
                // For these inquiry-based types the description is the inquiry id itself; stage
                // three sets it again when the response exists.
                description = getElectricResponse(fragment).getInquireId();
            } else if (getPaymentType(fragment).equalsIgnoreCase("ELECTRIC_V2")) {
                companyCode = getElectricResponse(fragment).getServiceProviderCode();
                description = getElectricResponse(fragment).getInquireId();
            } else if (getPaymentType(fragment).equalsIgnoreCase("BILLORDER")) {
                companyCode = getElectricResponse(fragment).getServiceProviderCode();
                description = getElectricResponse(fragment).getInquireId();
            } else if (getPaymentType(fragment).equalsIgnoreCase("QRCODE_TYPE1")) {
                companyCode = getCheckQrCodeResponse(fragment).getCollectionProviderCode();
                description = getCheckQrCodeResponse(fragment).getInquireId();
            } else if (getPaymentType(fragment).equalsIgnoreCase("GALMEVIK")) {
                companyCode = "GALMEVIK";
                description = getProvinceName(fragment);
            } else if (getPaymentType(fragment).equalsIgnoreCase("DALLENOR")) {
                companyCode = "DALLENOR";
                StringBuilder s = new StringBuilder().append("Mua ve may bay 53,DALLENOR,").append(getDallenorData(fragment).billcode);
                description = s.append(",Android ExamplePay").toString();
            } else if (getPaymentType(fragment).equalsIgnoreCase("MYTVSELTCARE")) {
                companyCode = getElectricResponse(fragment).getServiceProviderCode();
                description = getElectricResponse(fragment).getInquireId();
            } else if (getPaymentType(fragment).equalsIgnoreCase("VIMO")) {
                companyCode = "VIMO";
                // A missing booking result leads to the fallback description
                if (getSearchTrain(fragment) != null) {
                    getSearchTrain(fragment).getVimoSaveBookingResult().getPaymentId();
                }
                description = "";
            } else {
                // Types with no branch send an empty description unless stage three supplies one.
                description = "";
            }
        } catch (Exception unused2) {
            description = "Thanh toan hoa don ExamplePay QRCode";
        }
        // Stage three builds the '#'-separated additional info and, for many types, replaces the
        // description again. Unlike the two stages above it has no outer catch, so only the blocks
        // with their own try swallow errors.
        String additionalInfo;
        if (getPaymentType(fragment).equalsIgnoreCase("WATER")) {
            if (getWaterInquireResponse(fragment) != null) {
                try {
                    new Gson();
                    // When the water inquiry exists, its inquiry id replaces the stage-two text,
                    // and the first bill detail is stored so the period month below can be read
                    // from it.
                    description = getWaterInquireResponse(fragment).getInquireId();
                    try {
                        if (getWaterInquireResponse(fragment).getBillDetails() != null && getWaterInquireResponse(fragment).getBillDetails().size() > 0) {
                            // Only the first bill is stored; a null or empty list leaves any bill
                            // detail stored earlier in place.
                            setBillDetail(fragment, getWaterInquireResponse(fragment).getBillDetails().get(0));
                        }
                    } catch (Exception unused3) {
                    }
                } catch (Exception unused3) {
                }
            }
            // Resolve the water company from the provider code when none was chosen
            if (getWaterCompany(fragment) == null) {
                // The first company whose code matches the inquiry's service provider code,
                // ignoring case, is stored; if none matches the company stays null and its fields
                // below go empty.
                Iterator<WaterCompany> it = ApiConstants.waterCompanies.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    WaterCompany next = it.next();
                    if (next.getCompanyCode().equalsIgnoreCase(getWaterInquireResponse(fragment).getServiceProviderCode())) {
                        setWaterCompany(fragment, next);
                        break;
                    }
                }
            }
            String periodMonth = "";
            // Company type "2" sends the periods of all bills; any other type, or no company,
            // sends only the stored bill's period, or an empty string when none was stored.
            if (getWaterCompany(fragment) == null || getWaterCompany(fragment).getCompanyType() == null || !getWaterCompany(fragment).getCompanyType().equalsIgnoreCase("2")) {
                if (getBillDetail(fragment) != null) {
                    periodMonth = getBillDetail(fragment).getPeriodMonth();
                }
            } else {
                StringBuilder sb = new StringBuilder();
                if (getWaterInquireResponse(fragment).getBillDetails() != null) {
                    // Periods are joined with '|' and no trailing separator, so bills with periods
                    // A, B and C give "A|B|C", and a null list gives an empty string.
                    for (int i2 = 0; i2 < getWaterInquireResponse(fragment).getBillDetails().size(); i2++) {
                        sb.append(getWaterInquireResponse(fragment).getBillDetails().get(i2).getPeriodMonth());
                        if (i2 < getWaterInquireResponse(fragment).getBillDetails().size() - 1) {
                            sb.append("|");
                        }
                    }
                }
                periodMonth = sb.toString();
            }
            // A water company is normally set by this point, either chosen earlier or resolved
            // above. If none is, its code and name are sent empty. The "##" leaves an empty field
            // between the company code and the company name.
            StringBuilder infoBuilder = PaymentHelper.newBuilderFrom("14#").append(getWaterInquireResponse(fragment).getPaymentCode()).append("#")
                    .append(getWaterCompany(fragment) != null ? getWaterCompany(fragment).getCompanyCode() : "").append("##")
                    .append(getWaterCompany(fragment) != null ? getWaterCompany(fragment).getCompanyName() : "").append("#")
                    .append(getWaterInquireResponse(fragment).getNameCustomer()).append("#").append(periodMonth);
            // With payment code P, company code C, company name N, customer K and period A, the
            // result is "14#P#C##N#K#A".
            additionalInfo = infoBuilder.toString();
        } else if (getPaymentType(fragment).equalsIgnoreCase("BILLVNPT")) {
            // These fields start empty so that a failure part-way through the try below still
            // leaves printable values.
            String serviceName = "";
            String providerName = "";
            String customerName = "";
            String customerId = "";
            try {
                // For service type "32" the provider and service name are fixed and both customer
                // fields stay empty; otherwise they come from the province list and the inquiry
                // response.
                if (getServiceType(fragment).equalsIgnoreCase("32")) {
                    providerName = "Mobifone";
                    serviceName = "Thanh toán cước viễn thông";
                } else {
                    // Province ids are matched ignoring case and the loop stops at the first
                    // match; with no match the provider name stays empty.
                    for (int i3 = 0; i3 < ApiConstants.provinces.size(); i3++) {
                        if (ApiConstants.provinces.get(i3).getProvinceId().equalsIgnoreCase(getProvinceId(fragment))) {
                            try {
                                providerName = "Example " + ApiConstants.provinces.get(i3).getProvinceName();
                            } catch (Exception unused4) {
                            }
                            break;
                        }
                    }
                    customerName = getInquireResponse(fragment).getCustomerName();
                    customerId = getInquireResponse(fragment).getCustomerId();
                    // The service name is looked up in ApiConstants.serviceNames using the
                    // inquiry's description text as the key.
                    serviceName = ApiConstants.serviceNames.get(getInquireResponse(fragment).getDescription());
                }
            } catch (Exception unused4) {
            }
            // The string opens with service type, customer id and service name; PaymentHelper
            // appends the provider, customer and amount parts, and the province id closes it.
            StringBuilder s = new StringBuilder();
            s.append(getServiceType(fragment));
            s.append("#");
            s.append(customerId);
            s.append("#");
            s.append(serviceName);
            PaymentHelper.appendParts(s, "##", providerName, "#", customerName);
            s.append("#Tiền cước#");
            // The amount comes from sumAmount formatted with the fragment's amount format,
            // followed by the fixed "đ#" text before the province id.
            PaymentHelper.appendFormattedAmount(getAmountFormat(fragment), fragment.sumAmount, s, "đ#");
            additionalInfo = s.append(getProvinceId(fragment)).toString();
        } else if (getPaymentType(fragment).equalsIgnoreCase("MYTV")) {
            // The price is parsed with Long.parseLong before formatting, so a non-numeric price
            // throws NumberFormatException, which nothing in this method catches. The raw price is
            // also appended again further on, unformatted.
            StringBuilder s = PaymentHelper.newBuilderFrom("9#").append(getMytvnetIntent(fragment).getMemberId()).append("#MYTV#").append(getMytvnetIntent(fragment).getProductName()).append("#");
            s.append(getAmountFormat(fragment).format(Long.parseLong(getMytvnetIntent(fragment).getPrice()))).append("#").append(getMytvnetIntent(fragment).getProductId()).append("#")
                    .append(getMytvnetIntent(fragment).getProductType()).append("#").append(getMytvnetIntent(fragment).getMemberId()).append("#")
                    .append(getMytvnetIntent(fragment).getDayOfUse()).append("#").append(getMytvnetIntent(fragment).getPrice()).append("#")
                    .append(getMytvnetIntent(fragment).getMemberKey());
            additionalInfo = s.toString();
        } else if (getPaymentType(fragment).equalsIgnoreCase("FECREDIT")) {
            // A present partner response replaces the description with its toString() text; the
            // company code is then forced to a fixed value, whatever stages one and two chose.
            if (getInquirePartnerResponse(fragment) != null) {
                try {
                    description = getInquirePartnerResponse(fragment).toString();
                } catch (Exception unused5) {
                }
            }
            StringBuilder infoBuilder = PaymentHelper.concatPair("20", "#").append(getInquirePartnerResponse(fragment).getPaymentCode()).append("#").append("FEC").append("#");
            additionalInfo = infoBuilder.toString();
            companyCode = "FEC";
        } else if (getPaymentType(fragment).equalsIgnoreCase("KPLUS") || getPaymentType(fragment).equalsIgnoreCase("VTVCAB") || getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
            // The company code starts as the payment type exactly as stored, so a lowercase stored
            // type stays lowercase; only the third type replaces it with a fixed code. The service
            // ids 4, 5 and 6 lead the additional info.
            companyCode = getPaymentType(fragment);
            String serviceId = "";
            if (getPaymentType(fragment).equalsIgnoreCase("KPLUS")) {
                serviceId = "4";
            } else if (getPaymentType(fragment).equalsIgnoreCase("VTVCAB")) {
                serviceId = "5";
            } else if (getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
                serviceId = "6";
                companyCode = "PFE";
            }
            if (getInquirePartnerResponse(fragment) != null) {
                try {
                    if (getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
                        // For this type the description is a JSON-shaped string in which only the
                        // bill amount and payment code are filled and every other key is empty;
                        // both values are inserted as they are.
                        StringBuilder descriptionBuilder = PaymentHelper.newBuilderFrom("{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"").append(getInquirePartnerResponse(fragment).getBillAmount()).append("\",\"PAYMENT_CODE\":\"").append(getInquirePartnerResponse(fragment).getPaymentCode()).append("\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}");
                        description = descriptionBuilder.toString();
                    } else {
                        description = getInquirePartnerResponse(fragment).toString();
                    }
                } catch (Exception unused6) {
                }
            }
            StringBuilder infoBuilder = PaymentHelper.concatPair(serviceId, "#").append(getInquirePartnerResponse(fragment).getPaymentCode()).append("#").append(companyCode).append("#");
            additionalInfo = infoBuilder.toString();
        } else if (getPaymentType(fragment).equalsIgnoreCase("BUS")) {
            if (getBusTransactionDetail(fragment) != null) {
                try {
                    // When a detail object exists, its Gson JSON replaces the description; a
                    // serialization error keeps the stage-two text, and the additional info is
                    // fixed either way.
                    description = new Gson().toJson(getBusTransactionDetail(fragment));
                } catch (Exception unused7) {
                }
            }
            additionalInfo = "12#VEXERE#";
        } else if (getPaymentType(fragment).equalsIgnoreCase("FLYNOW")) {
            if (getCreateOrderResponse(fragment) != null) {
                try {
                    description = new Gson().toJson(getCreateOrderResponse(fragment));
                } catch (Exception unused8) {
                }
            }
            additionalInfo = "11#FLYNOW#";
        } else if (getPaymentType(fragment).equalsIgnoreCase("ELECTRIC")) {
            // When the response is null, stage two has already thrown on it and set the fallback
            // description, so the request goes out with that fallback text and empty additional
            // info.
            if (getElectricResponse(fragment) != null) {
                description = getElectricResponse(fragment).getInquireId();
                // The bill details are serialized with Gson and appended as the last field, after
                // the payment code, fixed provider code and customer name.
                String billDetails = new Gson().toJson(getElectricResponse(fragment).getBillDetails());
                StringBuilder infoBuilder = PaymentHelper.newBuilderFrom("21#").append(getElectricResponse(fragment).getPaymentCode()).append("#EVN#")
                        .append(getElectricResponse(fragment).getNameCustomer()).append("#");
                infoBuilder.append(billDetails);
                additionalInfo = infoBuilder.toString();
            } else {
                additionalInfo = "";
            }
        } else if (getPaymentType(fragment).equalsIgnoreCase("ELECTRIC_V2")) {
            if (getElectricResponse(fragment) != null) {
                String partnerConnection;
                description = getElectricResponse(fragment).getInquireId();
                String billDetails = new Gson().toJson(getElectricResponse(fragment).getBillDetails());
                // TextUtils.isEmpty treats both null and "" as empty, so either gives the default
                // connection code; this default differs from the BILLORDER one, as do the prefixes
                // 100 and 102.
                if (!TextUtils.isEmpty(getElectricResponse(fragment).getPartnerConnection())) {
                    partnerConnection = getElectricResponse(fragment).getPartnerConnection();
                } else {
                    partnerConnection = "EVN";
                }
                StringBuilder infoBuilder = PaymentHelper.newBuilderFrom("100#").append(getElectricResponse(fragment).getPaymentCode()).append("#").append(partnerConnection)
                        .append("#").append(getElectricResponse(fragment).getNameCustomer()).append("#");
                infoBuilder.append(billDetails);
                additionalInfo = infoBuilder.toString();
            } else {
                additionalInfo = "";
            }
        } else if (getPaymentType(fragment).equalsIgnoreCase("BILLORDER")) {
            if (getElectricResponse(fragment) != null) {
                description = getElectricResponse(fragment).getInquireId();
                String billDetails = new Gson().toJson(getElectricResponse(fragment).getBillDetails());
                String partnerConnection;
                if (!TextUtils.isEmpty(getElectricResponse(fragment).getPartnerConnection())) {
                    partnerConnection = getElectricResponse(fragment).getPartnerConnection();
                } else {
                    partnerConnection = "VNP";
                }
                StringBuilder infoBuilder = PaymentHelper.newBuilderFrom("102#").append(getElectricResponse(fragment).getPaymentCode()).append("#").append(partnerConnection)
                        .append("#").append(getElectricResponse(fragment).getNameCustomer()).append("#");
                infoBuilder.append(billDetails);
                additionalInfo = infoBuilder.toString();
            } else {
                additionalInfo = "";
            }
        } else if (getPaymentType(fragment).equalsIgnoreCase("QRCODE_TYPE1")) {
            if (getCheckQrCodeResponse(fragment) != null) {
                description = getCheckQrCodeResponse(fragment).getInquireId();
                // After the fixed prefix come merchant code, name, city, country code, terminal id
                // and bill number; the "####" then leaves three empty fields before the amount.
                StringBuilder infoBuilder = PaymentHelper.newBuilderFrom("56#QR Code#");
                infoBuilder.append(getQrContent(fragment).getMerchantCode()).append("#").append(getQrContent(fragment).getMerchantName()).append("#");
                infoBuilder.append(getQrContent(fragment).getMerchantCity()).append("#").append(getQrContent(fragment).getCountryCode()).append("#").append(getQrContent(fragment).getTerminalId()).append("#")
                        .append(getQrContent(fragment).getBillNumber()).append("####").append(getQrContent(fragment).getAmount());
                additionalInfo = infoBuilder.toString();
            } else {
                additionalInfo = "";
            }
        } else if (getPaymentType(fragment).equalsIgnoreCase("GALMEVIK")) {
            description = getProvinceName(fragment);
            // The history detail is passed through unchanged as the additional info.
            additionalInfo = getHistoryDetail(fragment);
        } else if (getPaymentType(fragment).equalsIgnoreCase("DALLENOR")) {
            description = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom("Mua ve may bay 53,DALLENOR,"), getDallenorData(fragment).billcode, ",Android ExamplePay");
            // Fields after the "53#" prefix are separated by '|', so bill code B, merchant M,
            // order O and amount 100 give "53#B|M|O|100".
            StringBuilder infoBuilder = PaymentHelper.newBuilderFrom("53#").append(getDallenorData(fragment).billcode).append("|").append(getDallenorData(fragment).merchantCode).append("|").append(getDallenorData(fragment).orderId).append("|");
            additionalInfo = infoBuilder.append(getDallenorData(fragment).transAmount).toString();
        } else if (getPaymentType(fragment).equalsIgnoreCase("MYTVSELTCARE")) {
            // The QR additional data must split into at least five '#' parts, because parts 1 to 4
            // are read directly; part 5 is optional and part 0 is unused. "a#b#c#d#e" gives fields
            // b, c, d, e and an empty bill number, and since String.split drops trailing empty
            // parts, "a#b#c#d#e#" behaves the same.
            String[] parts = getQrContent(fragment).getAdditionalData().split("#");
            String billNumber = parts.length > 5 ? parts[5] : "";
            StringBuilder infoBuilder = PaymentHelper.newBuilderFrom("55#").append(getQrContent(fragment).getMerchantCode()).append("#").append(getQrContent(fragment).getCustomerCode()).append("#").append(parts[1]).append("#").append(parts[2]).append("#")
                    .append(parts[3]).append("#").append(parts[4]).append("#").append(billNumber).append("#");
            additionalInfo = infoBuilder.toString();
            // The description comes from the electric response while the additional info comes
            // from the QR content, so this type needs both objects set.
            description = getElectricResponse(fragment).getInquireId();
        } else if (getPaymentType(fragment).equalsIgnoreCase("VIMO")) {
            // The payment id is used when a train search exists; otherwise 0 is passed in its
            // place.
            description = PaymentHelper.concatWithNumber("Thanh toan dich vu ve tau 54,VIMO,",
                    getSearchTrain(fragment) != null ? getSearchTrain(fragment).getVimoSaveBookingResult().getPaymentId() : 0,
                    ",Android ExamplePay");
            additionalInfo = getHistoryDetail(fragment);
        } else {
            additionalInfo = "";
        }
        String token;
        try {
            // A token is sent only for QRCODE_TYPE1 payments in a logged-in session; every other
            // case, including any exception from the session lookup, sends an empty token.
            if (SessionManager.getInstance(fragment.getActivity()).isLoggedIn() && getPaymentType(fragment).equalsIgnoreCase("QRCODE_TYPE1")) {
                token = SessionManager.getInstance(fragment.getActivity()).getToken();
            } else {
                token = "";
            }
        } catch (Exception unused10) {
            token = "";
        }
        // The request carries the fixed currency "VND", amount text built from sumAmount with an
        // empty suffix, the bank code saved at the start as the extra code, and the final values
        // of all three stages; the fixed "2" and the trailing empty strings are passed unchanged.
        CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest(getSessionInfo(fragment), "VND", description, PaymentHelper.appendLongSuffix(new StringBuilder(), fragment.sumAmount, ""), getSessionData(fragment), getExtraCode(fragment), getServiceType(fragment), companyCode, "2", additionalInfo, token, "", "");
        // The task is an inner-class instance bound to this fragment and is stored on it before
        // execute, so the fragment keeps a reference to it; execute gets an empty argument array
        // because the request travels through the constructor.
        setTransactionTask(fragment, fragment.new CreateTransactionTask(createTransactionRequest));
        getTransactionTask(fragment).execute(new String[0]);
    }
}
