package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import g.u.a.a.a.h.qrpayment.QrContent;
import java.text.DecimalFormat;

/**
 * Collects the inputs for one payment as public fields. buildPaymentData turns them into a single
 * '#'-delimited string in resultData, laid out according to paymentType.
 */
public class ActivityWebviewPayment extends BaseActivity implements View.OnTouchListener {
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public InquireResponse inquireResponse = null;
    public long amount = 0L;
    public int discountAmount = 0;
    public String paymentType = "";
    public String phoneNumber = "";
    public String customerName = "";
    public String customerAddress = "";
    public String fee = "0";
    public String cardCode = "";
    public String resultData = "";
    public String callbackUrl = "";
    public String billingPeriod = "";
    public int chargeType = 0;
    public DallenorData dallenorData;
    public QrContent qrContent;
    public String fallbackText;

    public BillDetail billDetail;
    public InquirePartnerResponse inquirePartnerResponse;
    public InquirePartnerElectricResponse electricResponse;

    // for payment MYTV
    public MyTvNetIntent myTvNetIntent;

    // for payment Water
    public WaterCompany waterCompany;

    // for payment VNP_DATA
    public GetVnpDataConfigDataDetail vnpDataConfigDetail;

    public HomeItem homeItem;

    /**
     * Picks a layout by comparing paymentType case-insensitively. If no branch matches, the
     * default built first is kept. Field values are joined without escaping, so no value may
     * contain '#' or later fields shift. Most layouts carry a literal STATUS token and end with
     * callbackUrl, chargeType, discountAmount, amount and a trailing '#'.
     */
    public final void buildPaymentData() {
        String orderName = "";
        try {
            // A failed lookup is swallowed and leaves orderName as "". Only BUYCARD reads it.
            orderName = DeviceUtils.getProviderName(cardCode);
        } catch (Exception e) {
        }
        // This default layout is also what GREENHOUSE, GALMEVIK, CYLAZO, VBI, HTVC, VNSHOP, VNA, VSMT
        // and BUS rebuild. Example: billingPeriod "P", callbackUrl "cb", chargeType 1,
        // discountAmount 0, amount 50000 gives "P#STATUS#cb#1#0#50000#".
        resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        if (paymentType.equalsIgnoreCase("TOPUP")) {
            String phone = "Nạp tiền điện thoại qua VNPT PAY cho số " + phoneNumber;
            // TOPUP and BUYCARD put fee where most other layouts put chargeType.
            resultData = "3#STATUS#" + phone + "#" + phoneNumber + "#" + cardCode + "#" + callbackUrl + "#" + fee + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            String buyCardContent = "Mua ma the di dong 37," + orderName + "," + cardCode + "," + phoneNumber + ",Android FenbeNo";
            resultData = "10#STATUS#" + buyCardContent + "#" + phoneNumber + "#" + cardCode + "#" + callbackUrl + "#" + fee + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
            // FECREDIT, PRUDENTIAL, KPLUS, VTVCAB and MYTV all require inquirePartnerResponse to
            // be set.
            String feContent = "Thanh toán dịch vụ FE Credit với mã KH " + inquirePartnerResponse.getPaymentCode();
            resultData = "20" + "#STATUS#" + feContent + "#" + inquirePartnerResponse.getPaymentCode() + "#" + cardCode + "#" + callbackUrl + "#" + fee + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            // PRUDENTIAL, KPLUS and VTVCAB place the payment code and the type name before STATUS
            // rather than after it.
            resultData = "6#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + callbackUrl + "#"
                    + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("KPLUS")) {
            resultData = "4#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + callbackUrl + "#" +
                    chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
            resultData = "5#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + callbackUrl + "#" +
                    chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            String electricContent = "Thanh toan hoa don tien dien " + electricResponse.getPaymentCode();

            String electricInfo = "";
            try {
                // A serialization failure is swallowed and leaves the bill field as "".
                electricInfo = new Gson().toJson(electricResponse.getBillDetails());
            } catch (Exception e) {
            }

            // TextUtils.isEmpty is true for both null and "", so either one keeps the default
            // provider.
            String providerName = "EVN";
            if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                providerName = electricResponse.getPartnerConnection();
            }

            resultData = "100#STATUS#" + electricResponse.getPaymentCode() + "#" + providerName +
                    "#" + electricResponse.getNameCustomer() + "#" + electricInfo + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            String billContent = "Thanh toan hoa don " + electricResponse.getPaymentCode();

            String billInfo = "";
            try {
                billInfo = new Gson().toJson(electricResponse.getBillDetails());
            } catch (Exception e) {
            }

            String providerName = "VNP";
            if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                providerName = electricResponse.getPartnerConnection();
            }

            resultData = "102#STATUS#" + electricResponse.getPaymentCode() + "#" + providerName +
                    "#" + electricResponse.getNameCustomer() + "#" + billInfo + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            String electricContent = "Thanh toan hoa don tien dien " + electricResponse.getPaymentCode();

            String electricInfo = "";
            try {
                electricInfo = new Gson().toJson(electricResponse.getBillDetails());
            } catch (Exception e) {
            }

            // Unlike ELECTRIC_V2, this layout always sends "EVN" and ignores partnerConnection.
            resultData = "21#STATUS#" + electricResponse.getPaymentCode() + "#EVN"
                    + "#" + electricResponse.getNameCustomer() + "#" + electricInfo + "#" + callbackUrl
                    + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";

        } else if (paymentType.equalsIgnoreCase("WATER")) {
            String electricContent = "Thanh toan hoa don tien nuoc " + electricResponse.getPaymentCode();

            // When no company was passed in, the first entry in ApiConstants.waterCompanies whose
            // code matches the service provider code, ignoring case, is used. If nothing matches,
            // it stays null.
            if (waterCompany == null) {
                for (WaterCompany waterCompanyElement : ApiConstants.waterCompanies) {
                    if (waterCompanyElement.getCompanyCode().equalsIgnoreCase(electricResponse.getServiceProviderCode())) {
                        waterCompany = waterCompanyElement;
                        break;
                    }
                }
            }
            String waterInfo = "";
            try {
                // For company type "2", every bill period is joined with '|', so periods "A" and
                // "B" give "A|B". Other types take only the first bill's period. An empty or null
                // bill list then throws, the exception is swallowed and waterInfo stays "".
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (electricResponse.getBillDetails() != null) {
                        for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                            stringBuilder.append(electricResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < electricResponse.getBillDetails().size() - 1) {
                                stringBuilder.append("|");
                            }
                        }
                    }
                    waterInfo = stringBuilder.toString();
                } else {
                    waterInfo = electricResponse.getBillDetails().get(0).getPeriodMonth();
                }

            } catch (Exception e) {
            }

            // This local shadows the customerAddress field for the rest of the WATER branch. A
            // null or empty address becomes "".
            String customerAddress = "";
            if (!TextUtils.isEmpty(electricResponse.getAddressCustomer())) {
                customerAddress = electricResponse.getAddressCustomer();
            }

            // waterCompany must be non-null by this point. Types "3" and "4" send fallbackText in
            // the slot where other types send waterInfo. Everything else in the layout is
            // identical.
            if (waterCompany.getCompanyType() != null && (waterCompany.getCompanyType().equalsIgnoreCase("3") || waterCompany.getCompanyType().equalsIgnoreCase("4"))) {
                StringBuilder stringBuilder = new StringBuilder("14#STATUS#");
                stringBuilder.append(electricResponse.getPaymentCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany.getCompanyCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany.getCompanyName());
                stringBuilder.append("#");
                stringBuilder.append(electricResponse.getNameCustomer());
                // Customer name and address share one field, separated by '|'.
                stringBuilder.append("|");
                stringBuilder.append(customerAddress);
                stringBuilder.append("#");
                stringBuilder.append(fallbackText);

                resultData = stringBuilder.toString() + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
            } else {
                StringBuilder stringBuilder = new StringBuilder("14#STATUS#");
                stringBuilder.append(electricResponse.getPaymentCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany.getCompanyCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany.getCompanyName());
                stringBuilder.append("#");
                stringBuilder.append(electricResponse.getNameCustomer());
                stringBuilder.append("|");
                stringBuilder.append(customerAddress);
                stringBuilder.append("#");
                stringBuilder.append(waterInfo);

                resultData = stringBuilder.toString() + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
            }
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // This overwrites the billingPeriod field itself, so the new value outlives the call.
            // getPrice must parse as a long. It appears twice: grouped by amountFormat (150000
            // becomes "150,000" in a comma-grouping locale) and raw.
            billingPeriod = "9#" + myTvNetIntent.getMemberId() + "#MYTV#" + myTvNetIntent.getProductName() + "#" + amountFormat.format(Long.parseLong(myTvNetIntent.getPrice())) + "#" +
                    myTvNetIntent.getProductId() + "#" + myTvNetIntent.getProductType() + "#" +
                    myTvNetIntent.getMemberId() + "#" + myTvNetIntent.getDayOfUse() + "#" +
                    myTvNetIntent.getPrice() + "#" + myTvNetIntent.getMemberKey();

            String mytvBillInfo = "Thanh toan hoa don MyTv Net " + inquirePartnerResponse.getPaymentCode();
            resultData = billingPeriod + "#STATUS#" + mytvBillInfo + "#" +
                    callbackUrl + "#" +
                    chargeType + "#" +
                    discountAmount + "#" +
                    amount + "#";
        }  else if (paymentType.equalsIgnoreCase("DALLENOR")) {
            String buyCardContent = "Mua ve may bay 53,DALLENOR," + dallenorData.billcode +
                    ",Android FenbeNo";
            // The four order values are packed into one '|'-separated field placed before STATUS.
            resultData = "53#" + dallenorData.billcode + "|" + dallenorData.merchantCode + "|"
                    + dallenorData.orderId + "|" + dallenorData.transAmount + "#STATUS#" + callbackUrl + "#" + chargeType + "#"
                    + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
            String payCode = vnpDataConfigDetail.getPeriod_code() + "," + vnpDataConfigDetail.getProduct_type() + "," + vnpDataConfigDetail.getPhone() + "," + vnpDataConfigDetail.getName();
            // "#VNP#" followed by "#" leaves an empty field between "VNP" and the name.
            resultData = "220#STATUS#" + vnpDataConfigDetail.getPhone() + "#VNP#" + "#" + vnpDataConfigDetail.getName()
                    + "#" + vnpDataConfigDetail.getPeriod_kind() + "#" + vnpDataConfigDetail.getPeriod_code() + "#" + vnpDataConfigDetail.getPeriod() + "#" + callbackUrl + "#"
                    + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VBI")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("HTVC")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VNA")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        }else if (paymentType.equalsIgnoreCase("VSMT")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        }else if (paymentType.equalsIgnoreCase("BUS")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        }else if (paymentType.equalsIgnoreCase("VETC")) {
            String buyCardContent = "Thu hộ tài chính " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();
            StringBuilder stringBuilder = new StringBuilder("118#STATUS#");
            stringBuilder.append(electricResponse.getPaymentCode());
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getServiceProviderCode());
            // "##" here and again before callbackUrl each leave an empty field in the layout.
            stringBuilder.append("##");
            stringBuilder.append(electricResponse.getNameCustomer());

            resultData = stringBuilder.toString() + "##" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";

        } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
            String billInfo = "";
            // With no bill details, billInfo stays "". homeItem must be set, because its name
            // fills the company field.
            if (electricResponse.getBillDetails() != null) {
                billInfo = new Gson().toJson(electricResponse.getBillDetails());
            }

            String buyCardContent = "Thu hộ tài chính " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();
            String companyTxt = homeItem.getName();
            // cấu trúc dữ liệu 110#STATUS#field1#field2#field3
            StringBuilder stringBuilder = new StringBuilder("110#STATUS#");
            stringBuilder.append(electricResponse.getPaymentCode());
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getServiceProviderCode());
            stringBuilder.append("#");
            stringBuilder.append(companyTxt);
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getNameCustomer());
            stringBuilder.append("#");
            stringBuilder.append(billInfo);

            resultData = stringBuilder.toString() +
                    "#" + callbackUrl +
                    "#" + chargeType +
                    "#" + discountAmount +
                    "#" + amount +
                    "#";

        } else if (paymentType.equalsIgnoreCase("VNTT")) {
            String billText = "";
            // check xem có đủ thông tin bill chưa
            if (electricResponse.getBillDetails() != null) {
                // Each period is followed by "; " except the last. Empty periods are skipped but
                // their separators are kept, so "A", "", "B" gives "A; ; B".
                if (electricResponse.getBillDetails() != null && electricResponse.getBillDetails().size() > 0) {
                    StringBuilder billFinalText = new StringBuilder();
                    for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                        if (!TextUtils.isEmpty(electricResponse.getBillDetails().get(i).getPeriodMonth())) {
                            billFinalText.append(electricResponse.getBillDetails().get(i).getPeriodMonth());
                        }
                        if (i < electricResponse.getBillDetails().size() - 1) {
                            billFinalText.append("; ");
                        }
                    }
                    billText = billFinalText.toString();
                }
            }

            String buyCardContent = "Thanh toán dịch vụ " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();

            homeItem.getName();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("112#STATUS#");
            stringBuilder.append(electricResponse.getPaymentCode());
            // The doubled '#' leaves an empty field between the payment code and "VNTT".
            stringBuilder.append("##VNTT#");
            stringBuilder.append(electricResponse.getNameCustomer());
            stringBuilder.append("#");
            stringBuilder.append(billText);

            resultData = stringBuilder.toString() +
                    "#" + callbackUrl +
                    "#" + chargeType +
                    "#" + discountAmount +
                    "#" + amount +
                    "#";

        } else if (paymentType.equalsIgnoreCase("MAFC")) {
            String billDetailCode = "";
            if (billDetail != null) {
                billDetailCode = billDetail.getPeriodMonth();
            }
            String buyCardContent = "Thu hộ tài chính " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();
            homeItem.getName();
            // cấu trúc dữ liệu 110#STATUS#field1#field2#field3
            StringBuilder stringBuilder = new StringBuilder("110#STATUS#");
            // billDetail must be set for MAFC. Its period id goes where other layouts put the
            // payment code, and its period month goes in the last field.
            stringBuilder.append(billDetail.getPeriodId());
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getServiceProviderCode());
            stringBuilder.append("##");
            stringBuilder.append(electricResponse.getNameCustomer());
            stringBuilder.append("#");
            stringBuilder.append(billDetailCode);

            resultData = stringBuilder.toString() +
                    "#" + callbackUrl +
                    "#" + chargeType +
                    "#" + discountAmount +
                    "#" + amount +
                    "#";

        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            // serviceMode falls back to serviceType unless extraInfo contains "950002", in which
            // case payerName is used. extraInfo must therefore be non-null. A null or empty
            // partnerCode is sent as "".
            String serviceMode = qrContent.serviceType;
            String partnerCode = qrContent.partnerCode;
            if (TextUtils.isEmpty(qrContent.partnerCode)) {
                partnerCode = "";
            }
            if (qrContent.extraInfo.contains("950002")) {
                serviceMode = qrContent.payerName;
            }

            // This layout puts fee in the chargeType position. The final "####" leaves three empty
            // fields after amount.
            StringBuilder stringBuilder = new StringBuilder("56#STATUS#QR Code#");
            stringBuilder.append(qrContent.supplierName);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.serviceName);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.placeCode);
            stringBuilder.append("##");
            stringBuilder.append(qrContent.billNumber);
            stringBuilder.append("#");
            stringBuilder.append(serviceMode);
            stringBuilder.append("#");
            stringBuilder.append(partnerCode);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.promotionAmount);
            stringBuilder.append("#");
            stringBuilder.append(callbackUrl);
            stringBuilder.append("#");
            stringBuilder.append(fee);
            stringBuilder.append("#");
            stringBuilder.append(discountAmount);
            stringBuilder.append("#");
            stringBuilder.append(amount);
            stringBuilder.append("####");

            resultData = stringBuilder.toString();

        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            // String.split drops trailing empty strings, so "x#a#b#c#" yields only four parts.
            // Indexes 1 to 4 are read without a check, so qrTag must produce at least five parts.
            // Index 5 is optional and defaults to "".
            String[] contentList = qrContent.qrTag.split("#");
            String contents = "";
            if (contentList.length > 5) {
                contents = contentList[5];
            }

            StringBuilder stringBuilder = new StringBuilder("55#");
            stringBuilder.append(qrContent.supplierName);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.qrData);
            stringBuilder.append("#");
            stringBuilder.append(contentList[1]);
            stringBuilder.append("#");
            stringBuilder.append(contentList[2]);
            stringBuilder.append("#");
            stringBuilder.append(contentList[3]);
            stringBuilder.append("#");
            stringBuilder.append(contentList[4]);
            stringBuilder.append("#");
            stringBuilder.append(contents);
            // The doubled '#' puts an empty field between the contents and STATUS.
            resultData = stringBuilder.toString() + "##STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";

        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            // In this branch, customerName is compared against "32" and customerAddress is matched
            // against province ids.
            String customerCode = "";
            String serviceName;
            try {
                String providerName;
                String ownerName = "";
                // Prefers the customer id from inquireResponse, then the partner payment code,
                // otherwise "".
                if (inquireResponse != null) {
                    customerCode = inquireResponse.getCustomerId();
                } else if (inquirePartnerResponse != null) {
                    customerCode = inquirePartnerResponse.getPaymentCode();
                } else {
                    customerCode = "";
                }
                // code "32" is billed under Mobifone, the others under their VNPT province
                if (!customerName.equalsIgnoreCase("32")) {
                    providerName = "";
                    // Takes the first province whose id matches, ignoring case. If none matches,
                    // providerName stays "".
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(customerAddress)) {
                            try {
                                providerName = "VNPT " + ApiConstants.provinces.get(i).getProvinceName();
                            } catch (Exception e) {
                            }
                            break;
                        }
                    }
                    // On this path inquireResponse is read directly. If it throws, the outer catch
                    // sets serviceName to "". resultData then still holds the default from the top
                    // of the method, and that default is what gets appended below.
                    ownerName = inquireResponse.getCustomerName();
                    serviceName = ApiConstants.serviceDescriptions.get(inquireResponse.getDescription());
                } else {
                    serviceName = "Thanh toán cước viễn thông";
                    providerName = "Mobifone";
                }
                try {
                    // This block is built first and then appended at the end of the final string,
                    // giving
                    // "customerName#STATUS#content#code#service#callback#chargeType#discount#amount#"
                    // followed by "provider#owner#Tiền cước#120,000đ#" for an amount of 120000.
                    resultData = providerName + "#" + ownerName + "#Tiền cước#" + amountFormat.format(amount) + "đ#";
                } catch (Exception e) {
                }
            } catch (Exception e) {
                serviceName = "";
            }
            try {
                String billContent = "Thanh toán cước viễn thông cho mã " + customerCode;
                resultData = customerName + "#STATUS#" + billContent + "#" + customerCode + "#" + serviceName + "#"
                        + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#" + resultData;
            } catch (Exception e) {
            }
        }
    }
}
