/*
 * Turns a tap on a bank row into a payment: it records the bank code, builds a description and a
 * '#'-delimited paymentInfo string for the fragment's paymentType, adds the session token, then
 * starts the fragment's CreateTransactionTask. All inputs and outputs go through the fragment's
 * public fields, including providerCode, billDetail, waterCompany, transactionRequest and
 * paymentTask. The work runs in three passes in a fixed order: derive a carrier code, then build a
 * first description per type, then build paymentInfo per type. The third pass can overwrite the
 * description and provider code from the second, so for several types the value that is sent comes
 * from the later pass.
 */
package app.payment.flow;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;

/**
 * Turns a bank pick in the section list into a transaction request, then starts the payment task;
 * all state is read from and written back to the fragment through its public fields.
 */
public class ProviderItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed at construction, so the listener always reads from and writes to this one fragment
     * instance.
     */
    public final InternationalCardListFragment fragment;

    public ProviderItemClickListener(InternationalCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position,
                            long id) {
        // The cast needs every row in the list to be a Bank. The bank code is stored as
        // pendingValue and later passed to the request constructor in the slot after clientCode.
        Bank bank = (Bank) fragment.sectionListView.getItemAtPosition(position);
        fragment.pendingValue = bank.getBankCode();
        // These four values are filled only by the bill branch of the paymentInfo pass. Every
        // other type leaves them empty, and none of them reaches the request except through
        // paymentInfo.
        String customerName = "";
        String customerId = "";
        String providerName = "";
        String collectionProviderType = "";
        // Carrier code used in the top-up and card descriptions
        String province = "VNM";
        try {
            // Because the supplier match ignores case, "vp" and "VP" both map to "VNP". A null or
            // empty supplier takes provinceId instead of a mapped code.
            if (fragment.supplierValue == null || fragment.supplierValue.equals("")) {
                province = fragment.provinceId;
            } else if (fragment.supplierValue.equalsIgnoreCase("VP")) {
                province = "VNP";

            } else if (fragment.supplierValue.equalsIgnoreCase("MB")) {
                province = "MBP";

            } else if (fragment.supplierValue.equalsIgnoreCase("VT")) {
                province = "VTL";

            } else if (fragment.supplierValue.equalsIgnoreCase("BL")) {
                province = "BLE";

            } else if (fragment.supplierValue.equalsIgnoreCase("VG")) {
                province = "VNG";
            } else if (fragment.supplierValue.equalsIgnoreCase("VC")) {
                province = "VCN";

            } else if (fragment.supplierValue.equalsIgnoreCase("OC")) {
                province = "OCH";

            } else if (fragment.supplierValue.equalsIgnoreCase("GC")) {
                province = "GCD";
            } else if (fragment.supplierValue.equalsIgnoreCase("GA")) {
                province = "GAC";
            } else if (!fragment.supplierValue.equalsIgnoreCase("VNM")) {
                province = "";
            }
        } catch (Exception e) {
            // Any exception in the mapping also leaves the carrier code empty.
            province = "";
        }
        String description = "";
        try {
            // First pass. An exception here, such as a null response object, sends control to the
            // fixed fallback description. Any providerCode assignment made before the throw still
            // stands.
            if (fragment.paymentType.equalsIgnoreCase("BILLVNPT")) {

                description = fragment.provinceName ;


                // Service type "32" gives one fixed provider code and every other service type
                // gives the other. The paymentInfo pass checks the same "32" test again.
                if (fragment.serviceType.equalsIgnoreCase("32"))
                    fragment.providerCode = "MBP";
                else
                    fragment.providerCode = "VNP";
            } else if (fragment.paymentType.equalsIgnoreCase("TOPUP")) {
                // An empty carrier code still keeps its slot, giving "...33,,<phone>,Android
                // FenbeNo".
                description = "Topup di dong tra truoc 33," + province + "," + fragment.receivePhone + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("BUYCARD")) {
                // Both the mapped code and the raw supplier value go into this description. For
                // example, supplier "VT" gives "Mua ma the di dong 37,VTL,VT,<phone>,Android
                // FenbeNo".
                description = "Mua ma the di dong 37," + province + "," + fragment.supplierValue + "," + fragment.receivePhone + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("FECREDIT")) {
                // These partner-based descriptions fail over to the fallback when partnerResponse
                // is null. For this type and the next two, the paymentInfo pass replaces the
                // description whenever partnerResponse exists.
                description = "Thanh toan FE Credit " + fragment.serviceType + "," + fragment.provinceId + "," + fragment.partnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("KPLUS")) {
                description = "Gia han truyen hinh K+ " + fragment.serviceType + "," + fragment.provinceId + "," + fragment.partnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("VTVCAB")) {
                description = "Gia han cuoc VTVCab " + fragment.serviceType + "," + fragment.provinceId + "," + fragment.partnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                description = "Bao hiem Prudential " + fragment.serviceType + "," + fragment.provinceId + "," + fragment.partnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("FLYNOW")) {
                description = "Mua ve may bay " + fragment.serviceType + "," + fragment.provinceId + "," + fragment.partnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("BUS")) {
                // A fixed literal takes the place of provinceId here. The paymentInfo pass
                // replaces the whole description with JSON when busTransactionDetail is set.
                description = "Mua ve xe re " + fragment.serviceType + "," + "VEXERE" + "," + fragment.partnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("MYTV")) {
                // Only this type adds a fifth field, the bill number, before the trailing tag.
                description = "Thanh toan dich vu " + fragment.serviceType + "," + fragment.provinceId + "," + fragment.partnerResponse.getPaymentCode() + "," + fragment.mytvIntent.getBillNumber() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("FILM123")) {
                // The paymentInfo pass has no branch for this type, so this JSON description and
                // this provider code are final, and paymentInfo is sent empty.
                description = new Gson().toJson(fragment.filmOrderRequest.getCreateOrderInput());
                fragment.providerCode = "FILM123";
            } else if (fragment.paymentType.equalsIgnoreCase("WATER")) {
                description = "Thanh toan dien nuoc " + fragment.serviceType + "," + fragment.provinceId + "," + fragment.partnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (fragment.paymentType.equalsIgnoreCase("VNTRIP")) {
                // When urlRedirectResponse is null the description stays empty. Otherwise it reads
                // "<transId>#<orderNumber>#Android FenbeNo".
                if (fragment.urlRedirectResponse != null)
                    description = fragment.urlRedirectResponse.getTransId() + "#" + fragment.urlRedirectResponse.getOrderNumber() + "#Android FenbeNo";

            } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC")) {
                // The paymentInfo pass sets the same fixed provider code again, whether or not
                // electricResponse exists.
                fragment.providerCode = "EVN";
            } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    // If electricResponse is null this line throws, so the description becomes the
                    // fallback. The later branch then skips its null-guarded block and leaves that
                    // fallback in place.
                    fragment.providerCode = fragment.electricResponse.getServiceProviderCode();

            } else if (fragment.paymentType.equalsIgnoreCase("BILLORDER")) {
                    fragment.providerCode = fragment.electricResponse.getServiceProviderCode();

            } else if (fragment.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                // A null qrCheckResponse throws here as well. The paymentInfo pass resets
                // providerCode only when the response exists.
                fragment.providerCode = fragment.qrCheckResponse.getCollectionProviderCode();
            } else if (fragment.paymentType.equalsIgnoreCase("GALMEVIK")) {
                description = fragment.provinceName ;
            } else if (fragment.paymentType.equalsIgnoreCase("DALLENOR")) {
                fragment.providerCode = "DALLENOR";
            } else if (fragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                fragment.providerCode = fragment.electricResponse.getServiceProviderCode();
            } else if (fragment.paymentType.equalsIgnoreCase("VIMO")) {
                fragment.providerCode = "VIMO";
                // Defaults to 0 when no train search is set, which gives "...54,VIMO,0,Android
                // FenbeNo". The paymentInfo pass rebuilds this description through the helper.
                int paymentId = 0;
                if (fragment.searchTrain != null)
                    paymentId = fragment.searchTrain.getVimoSaveBookingResult().getPaymentId();
                description = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android FenbeNo";
            }

        } catch (Exception e) {
            // Any failure in the first pass replaces whatever description had been built with this
            // fixed text.
            description = "Thanh toan hoa don VNPT QRCode";
        }
        String paymentInfo = "";
        // Second pass. It builds paymentInfo for each type, and for many types it also replaces
        // the description. A type with no branch here sends an empty paymentInfo.
        if (fragment.paymentType.equalsIgnoreCase("WATER")) {
            String billDetailStr = "";
            try {
                if (fragment.waterInquireResponse != null) {
                    new Gson();
                    // For this type the inquire id replaces the description from the first pass,
                    // but only when the inquire response exists.
                    description = fragment.waterInquireResponse.getInquireId();
                    if (fragment.waterInquireResponse.getBillDetails() != null && fragment.waterInquireResponse.getBillDetails().size() > 0) {
                        // Only the first bill is kept. If the response has no bill details,
                        // fragment.billDetail keeps whatever value it held before this click.
                        fragment.billDetail = fragment.waterInquireResponse.getBillDetails().get(0);
                    }
                }
            } catch (Exception e) {
            }
            // A company already set on the fragment wins; otherwise the first case-insensitive
            // match on service provider code is used. With neither, the company code and name are
            // sent empty.
            if (fragment.waterCompany == null && fragment.waterInquireResponse != null) {
                for (WaterCompany company : ApiConstants.waterCompanies) {
                    if (company.getCompanyCode().equalsIgnoreCase(fragment.waterInquireResponse.getServiceProviderCode())) {
                        fragment.waterCompany = company;
                        break;
                    }
                }
            }
            // Company type "2" joins the period month of every bill with "|", so bills with months
            // A, B and C give "A|B|C". Any other company, or no company, uses only the stored
            // first bill's month.
            if (fragment.waterCompany != null && fragment.waterCompany.getCompanyType() != null && fragment.waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                StringBuilder twoLineBillDetail = new StringBuilder();
                if (fragment.waterInquireResponse != null && fragment.waterInquireResponse.getBillDetails() != null) {
                    for (int i = 0; i < fragment.waterInquireResponse.getBillDetails().size(); i++) {
                        twoLineBillDetail.append(fragment.waterInquireResponse.getBillDetails().get(i).getPeriodMonth());
                        if (i < fragment.waterInquireResponse.getBillDetails().size() - 1) {
                            twoLineBillDetail.append("|");
                        }
                    }
                }

                billDetailStr = twoLineBillDetail.toString();
            } else {
                if (fragment.billDetail != null) {
                    billDetailStr = fragment.billDetail.getPeriodMonth();
                }
            }
            // Layout is "14#code#companyCode##companyName#customerName#months"; the doubled "#"
            // leaves one empty field between company code and name, both empty without a company.
            // Without an inquire response paymentInfo stays empty.
            if (fragment.waterInquireResponse != null) {
                StringBuilder builder = PaymentHelper.newBuilderFrom("14#");
                paymentInfo = builder.
                        append(fragment.waterInquireResponse.getPaymentCode())
                        .append("#")
                        .append(fragment.waterCompany != null ? fragment.waterCompany.getCompanyCode() : "")
                        .append("#")
                        .append("#")
                        .append(fragment.waterCompany != null ? fragment.waterCompany.getCompanyName() : "")
                        .append("#")
                        .append(fragment.waterInquireResponse.getNameCustomer())
                        .append("#")
                        .append(billDetailStr)
                        .toString();
            }
        } else if (fragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
            // Errors are swallowed here, so each field keeps whatever value it had when the throw
            // happened. For example, a null inquireResponse leaves providerName set but
            // customerName and customerId empty.
            try {
                if (fragment.serviceType.equalsIgnoreCase("32")) {
                    customerId = fragment.partnerResponse.getPaymentCode();
                    customerName = "";
                    providerName = "Mobifone";
                    collectionProviderType = "Thanh toán cước viễn thông";
                } else {
                    // This is a linear search, and the first province whose id matches
                    // case-insensitively supplies the name. With no match, providerName stays
                    // empty.
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(fragment.provinceId)) {
                            providerName = "VNPT " + ApiConstants.provinces.get(i).getProvinceName();
                            break;
                        }
                    }
                    customerName = fragment.inquireResponse.getCustomerName();
                    customerId = fragment.inquireResponse.getCustomerId();
                    // If the map has no entry for the description, the value is null, and
                    // StringBuilder then appends the text "null" in this field.
                    collectionProviderType = ApiConstants.providerMap.get(fragment.inquireResponse.getDescription());
                }
            } catch (Exception e) {
            }
            // Layout so far is
            // "serviceType#customerId#collectionType##providerName#customerName#<fixed label>#".
            // The doubled "#" leaves one empty field.
            StringBuilder builder = new StringBuilder();
            builder.append(fragment.serviceType)
                    .append("#")
                    .append(customerId)
                    .append("#")
                    .append(collectionProviderType)
                    .append("##")
                    .append(providerName)
                    .append("#")
                    .append(customerName)
                    .append("#")
                    .append("Tiền cước#");
            // The helper receives the builder after the fixed label. provinceId is appended only
            // after it returns, so the province is always the last field.
            PaymentHelper.replaceTextField(fragment.formatter, fragment.amount, builder, "đ#");
            paymentInfo = builder.append(fragment.provinceId)
                    .toString();
        } else if (fragment.paymentType.equalsIgnoreCase("MYTV")) {
            // Fields are memberId, a fixed tag, product name, formatted price, product id, product
            // type, memberId again, days of use, raw price and member key. A price that
            // Long.parseLong cannot read throws out of this handler before any request is built.
            StringBuilder builder = PaymentHelper.newBuilderFrom("9#");
            paymentInfo = builder.
                    append(fragment.mytvIntent.getMemberId())
                    .append("#")
                    .append("MYTV")
                    .append("#")
                    .append(fragment.mytvIntent.getProductName())
                    .append("#")
                    .append(fragment.formatter.format(Long.parseLong(fragment.mytvIntent.getPrice())))
                    .append("#")
                    .append(fragment.mytvIntent.getProductId())
                    .append("#")
                    .append(fragment.mytvIntent.getProductType())
                    .append("#") // Loai sp
                    .append(fragment.mytvIntent.getMemberId())
                    .append("#")
                    .append(fragment.mytvIntent.getDayOfUse())
                    .append("#")
                    .append(fragment.mytvIntent.getPrice())
                    .append("#") // Gia san pham
                    .append(fragment.mytvIntent.getMemberKey())
                    .toString();
        } else if (fragment.paymentType.equalsIgnoreCase("FECREDIT")) {
            // With partnerResponse present, its toString output replaces the first-pass
            // description. Without it, paymentInfo stays empty and the description keeps the
            // fallback text.
            if (fragment.partnerResponse != null) {
                try {
                    description = fragment.partnerResponse.toString();
                } catch (Exception e) {
                }
                StringBuilder builder = PaymentHelper.concatPair("20", "#");
                paymentInfo = builder.
                        append(fragment.partnerResponse.getPaymentCode())
                        .append("#").append("FEC").append("#")
                        .toString();
            }
        } else if (fragment.paymentType.equalsIgnoreCase("KPLUS") || fragment.paymentType.equalsIgnoreCase("VTVCAB")
                || fragment.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            // This local variable feeds only paymentInfo. The fragment's providerCode is not
            // changed by this branch.
            String providerCode = fragment.paymentType;
            String checkHeader = "";
            if (fragment.paymentType.equalsIgnoreCase("KPLUS")) {
                checkHeader = "4";
            } else if (fragment.paymentType.equalsIgnoreCase("VTVCAB")) {
                checkHeader = "5";
            } else if (fragment.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                checkHeader = "6";
                providerCode = "PFE";
            }
            if (fragment.partnerResponse != null) {
                try {
                    if (fragment.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        // The JSON is assembled by hand. Only BILL_AMOUNT and PAYMENT_CODE carry
                        // values, and the other six keys are sent as empty strings.
                        description = "{" +
                                "\"TRANS_RESPONSE_ID\":" +"\"\","+
                                "\"RESPONSE_CODE\":" +"\"\","+
                                "\"OPTIONS\":" +"\""+"\","+
                                "\"BILL_AMOUNT\":" + "\"" + fragment.partnerResponse.getBillAmount()+ "\","+
                                "\"PAYMENT_CODE\":" + "\"" + fragment.partnerResponse.getPaymentCode()+ "\","+
                                "\"TRANS_REQUEST_ID\":" + "\"" + "" + "\","+
                                "\"SERVICE_ID\":" + "\"" + "" + "\","+
                                "\"DESCRIPTION\":" + "\"" + "" + "\"" +
                                "}";
                    } else  {
                        description = fragment.partnerResponse.toString();
                    }
                } catch (Exception e) {
                }
                // The header digit chosen above leads the string, followed by the payment code,
                // then the provider code and a trailing "#".
                StringBuilder builder = PaymentHelper.concatPair(checkHeader, "#");
                paymentInfo = builder.
                        append(fragment.partnerResponse.getPaymentCode())
                        .append("#").append(providerCode).append("#")
                        .toString();
            }
        } else if (fragment.paymentType.equalsIgnoreCase("BUS")) {
            if (fragment.busTransactionDetail != null) {
                try {
                    description = new Gson().toJson(fragment.busTransactionDetail);
                } catch (Exception e) {
                }
            }
            // This paymentInfo is fixed and is sent even when busTransactionDetail is null.
            paymentInfo = "12#VEXERE#";
        } else if (fragment.paymentType.equalsIgnoreCase("FLYNOW")) {
            if (fragment.createOrderResponse != null) {
                try {
                    description = new Gson().toJson(fragment.createOrderResponse);
                } catch (Exception e) {
                }
            }
            // As with the branch above, this fixed paymentInfo does not depend on
            // createOrderResponse.
            paymentInfo = "11#FLYNOW#";
        } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC")) {
            if (fragment.electricResponse != null) {
                description = fragment.electricResponse.getInquireId();
                // The bill details are serialized as one JSON array, and that array is the last
                // field of paymentInfo.
                String billDetailStr = new Gson().toJson(fragment.electricResponse.getBillDetails());
                paymentInfo = PaymentHelper.newBuilderFrom("21#").append(fragment.electricResponse.getPaymentCode())
                        .append("#EVN#").append(fragment.electricResponse.getNameCustomer()).append("#").append(billDetailStr).toString();
            }
            // This runs outside the null check, so the fixed provider code is set even when no
            // response exists.
            fragment.providerCode = "EVN";
        } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            if (fragment.electricResponse != null) {
                description = fragment.electricResponse.getInquireId();
                fragment.providerCode = fragment.electricResponse.getServiceProviderCode();

                String billDetailStr = new Gson().toJson(fragment.electricResponse.getBillDetails());
                // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to
                // the fixed connection literal.
                String connection = !TextUtils.isEmpty(fragment.electricResponse.getPartnerConnection()) ? fragment.electricResponse.getPartnerConnection() : "EVN";
                paymentInfo = PaymentHelper.newBuilderFrom("100#").append(fragment.electricResponse.getPaymentCode())
                        .append("#").append(connection).append("#").append(fragment.electricResponse.getNameCustomer())
                        .append("#").append(billDetailStr).toString();
            }
        } else if (fragment.paymentType.equalsIgnoreCase("BILLORDER")) {
            if (fragment.electricResponse != null) {
                description = fragment.electricResponse.getInquireId();
                fragment.providerCode = fragment.electricResponse.getServiceProviderCode();

                String billDetailStr = new Gson().toJson(fragment.electricResponse.getBillDetails());
                // This matches the branch above except for the "102#" header and a different
                // fallback connection literal.
                String connection = !TextUtils.isEmpty(fragment.electricResponse.getPartnerConnection()) ? fragment.electricResponse.getPartnerConnection() : "VNP";
                paymentInfo = PaymentHelper.newBuilderFrom("102#").append(fragment.electricResponse.getPaymentCode())
                        .append("#").append(connection).append("#").append(fragment.electricResponse.getNameCustomer())
                        .append("#").append(billDetailStr).toString();
            }
        } else if (fragment.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            if (fragment.qrCheckResponse != null) {
                description = fragment.qrCheckResponse.getInquireId();
                // The "####" between customer name and raw content leaves three empty fields.
                paymentInfo = PaymentHelper.newBuilderFrom("56#QR Code#").append(fragment.qrContent.getServiceCode())
                        .append("#").append(fragment.qrContent.getMerchantName()).append("#").append(fragment.qrContent.getMerchantId())
                        .append("#").append(fragment.qrContent.getAmount()).append("#").append(fragment.qrContent.getBillNumber())
                        .append("#").append(fragment.qrContent.getCustomerName()).append("####")
                        .append(fragment.qrContent.getContent()).toString();
                // The provider code is set only when the check response exists.
                fragment.providerCode = fragment.qrCheckResponse.getCollectionProviderCode();
            }
        } else if (fragment.paymentType.equalsIgnoreCase("GALMEVIK")) {
            description = fragment.provinceName ;
            // paymentInfo is passed through as the stored history detail, with no formatting.
            paymentInfo = fragment.historyDetail ;
            fragment.providerCode = "GALMEVIK";
        } else if (fragment.paymentType.equalsIgnoreCase("DALLENOR")) {
            description = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom("Mua ve may bay 53,DALLENOR,"), fragment.dallenorData.billcode, ",Android FenbeNo");
            // The four booking fields are joined with "|" instead of "#" after the "53#" header.
            paymentInfo = PaymentHelper.newBuilderFrom("53#").append(fragment.dallenorData.billcode)
                    .append("|").append(fragment.dallenorData.merchantCode)
                    .append("|").append(fragment.dallenorData.orderId)
                    .append("|").append(fragment.dallenorData.transAmount).toString();
            fragment.providerCode = "DALLENOR";
        } else if (fragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            // electricResponse and qrContent are used here without null checks.
            description = fragment.electricResponse.getInquireId();
            fragment.providerCode = fragment.electricResponse.getServiceProviderCode();

            // parts[1] to parts[4] must exist, so the raw data needs at least five "#"-separated
            // pieces. For example, "S#P1#P2#P3#P4#D" yields P1 to P4 and a bill date of "D", while
            // five pieces give an empty bill date.
            String[] parts = fragment.qrContent.getRawData().split("#");
            String billDate = parts.length > 5 ? parts[5] : "";

            StringBuilder builder = PaymentHelper.newBuilderFrom("55#");
            paymentInfo = builder.append(fragment.qrContent.getServiceCode())
                    .append("#").append(fragment.qrContent.getCustomerCode())
                    .append("#").append(parts[1])
                    .append("#").append(parts[2]).append("#").append(parts[3])
                    .append("#").append(parts[4]).append("#").append(billDate).append("#")
                    .toString();
        } else if (fragment.paymentType.equalsIgnoreCase("VIMO")) {
            int paymentId = 0;
            if (fragment.searchTrain != null) {
                paymentId = fragment.searchTrain.getVimoSaveBookingResult().getPaymentId();
            }
            // This rebuilds the same text layout as the first pass, with paymentId again 0 when no
            // train search exists.
            description = PaymentHelper.concatIntSuffix("Thanh toan dich vu ve tau 54,VIMO,", paymentId, ",Android FenbeNo");
            paymentInfo = fragment.historyDetail ;
        }
        String token;
        try {
            // ApiConstants.activeFlag is static shared state. It follows the checkbox only for a
            // logged-in session and is forced false otherwise.
            if (SessionManager.getInstance(fragment.getActivity()).isLoggedIn())
                ApiConstants.activeFlag = fragment.checkBox.isChecked();
            else
                ApiConstants.activeFlag = false;
            token = "";
            if (SessionManager.getInstance(fragment.getActivity()).getToken() != null) {
                token = SessionManager.getInstance(fragment.getActivity()).getToken();
            }
        } catch (Exception e) {
            // A failure clears the token, but activeFlag may already have been written.
            token = "";
        }
        // Numeric fields become strings by concatenation, so an amount of 50000 is sent as
        // "50000". The constructor is positional, so the order of these arguments must match its
        // parameter order.
        fragment.transactionRequest = new CreateTransactionRequest("" + fragment.userLevel, "VND", description,
                "" + fragment.amount,
                fragment.clientCode,
                fragment.pendingValue,
                fragment.serviceType,
                fragment.providerCode,
                "" + fragment.channel,
                paymentInfo,
                token, "", "");
        // The task is an inner class of the fragment and is stored there before it starts. Each
        // tap builds and executes a new task; this listener does not check for one already
        // running.
        fragment.paymentTask = fragment.new CreateTransactionTask(fragment.transactionRequest);
        fragment.paymentTask.execute();
    }
}
