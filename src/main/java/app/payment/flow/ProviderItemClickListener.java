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
 * all state is read from and written back to the fragment through DialogBuilder.
 */
public class ProviderItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogBuilder fragment;

    public ProviderItemClickListener(DialogBuilder fragment) {
        this.fragment = fragment;
    }

    /**
     * Works in three steps: a carrier code from the supplier, a description per payment type, then
     * a second pass that builds paymentInfo and may overwrite that description.
     */
    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position,
                            long id) {
        // The list must hold Bank items; the bank code is kept as the pending value and later
        // becomes the sixth argument of the request.
        Bank bank = (Bank) DialogBuilder.getSectionListView(fragment).getItemAtPosition(position);
        DialogBuilder.setPendingValue(fragment, bank.getBankCode());
        String customerName = "";
        String customerId = "";
        String providerName = "";
        String collectionProviderType = "";
        // Carrier code used in the top-up and card descriptions
        String province = "VNM";
        // A null or empty supplier uses the province id; "VNM" keeps the default; any other
        // unknown code, or an exception, leaves the carrier code empty.
        try {
            // The null check must come first, since every later branch calls equalsIgnoreCase on
            // the supplier value.
            if (DialogBuilder.getSupplierValue(fragment) == null || DialogBuilder.getSupplierValue(fragment).equals("")) {
                province = DialogBuilder.getProvinceId(fragment);
            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("VP")) {
                province = "VNP";

            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("MB")) {
                province = "MBP";

            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("VT")) {
                province = "VTL";

            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("BL")) {
                province = "BLE";

            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("VG")) {
                province = "VNG";
            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("VC")) {
                province = "VCN";

            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("OC")) {
                province = "OCH";

            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("GC")) {
                province = "GCD";
            } else if (DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("GA")) {
                province = "GAC";
            } else if (!DialogBuilder.getSupplierValue(fragment).equalsIgnoreCase("VNM")) {
                province = "";
            }
        } catch (Exception e) {
            province = "";
        }
        String description = "";
        // First pass. Unknown payment types leave the description empty. An exception in any
        // branch, not only the QR ones, replaces it with the fixed QR text in the catch.
        try {
            if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("BILLVNPT")) {

                description = DialogBuilder.getRequestCode(fragment) ;


                // Service type "32" selects "MBP" as provider code; every other service type
                // selects "VNP".
                if (DialogBuilder.getServiceType(fragment).equalsIgnoreCase("32"))
                    DialogBuilder.setProviderCode(fragment, "MBP");
                else
                    DialogBuilder.setProviderCode(fragment, "VNP");
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("TOPUP")) {
                // An empty carrier code still keeps its slot, giving "...33,,<phone>,Android
                // FenbeNo".
                description = "Topup di dong tra truoc 33," + province + "," + DialogBuilder.getReceivePhone(fragment) + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("BUYCARD")) {
                description = "Mua ma the di dong 37," + province + "," + DialogBuilder.getSupplierValue(fragment) + "," + DialogBuilder.getReceivePhone(fragment) + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("FECREDIT")) {
                description = "Thanh toan FE Credit " + DialogBuilder.getServiceType(fragment) + "," + DialogBuilder.getProvinceId(fragment) + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("KPLUS")) {
                description = "Gia han truyen hinh K+ " + DialogBuilder.getServiceType(fragment) + "," + DialogBuilder.getProvinceId(fragment) + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("VTVCAB")) {
                description = "Gia han cuoc VTVCab " + DialogBuilder.getServiceType(fragment) + "," + DialogBuilder.getProvinceId(fragment) + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
                description = "Bao hiem Prudential " + DialogBuilder.getServiceType(fragment) + "," + DialogBuilder.getProvinceId(fragment) + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("FLYNOW")) {
                description = "Mua ve may bay " + DialogBuilder.getServiceType(fragment) + "," + DialogBuilder.getProvinceId(fragment) + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("BUS")) {
                // Uses a fixed code where the other branches put the province id.
                description = "Mua ve xe re " + DialogBuilder.getServiceType(fragment) + "," + "VEXERE" + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("MYTV")) {
                description = "Thanh toan dich vu " + DialogBuilder.getServiceType(fragment) + "," + DialogBuilder.getProvinceId(fragment) + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + "," + DialogBuilder.getMytvIntent(fragment).getBillNumber() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("FILM123")) {
                // The description is the JSON of the order input, not comma-separated text.
                description = new Gson().toJson(DialogBuilder.getFilmOrderRequest(fragment).getCreateOrderInput());
                DialogBuilder.setProviderCode(fragment, "FILM123");
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("WATER")) {
                description = "Thanh toan dien nuoc " + DialogBuilder.getServiceType(fragment) + "," + DialogBuilder.getProvinceId(fragment) + "," + DialogBuilder.getPartnerResponse(fragment).getPaymentCode() + ",Android FenbeNo";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("VNTRIP")) {
                // Without a redirect response the description stays empty instead of falling back.
                if (DialogBuilder.getUrlRedirectResponse(fragment) != null)
                    description = DialogBuilder.getUrlRedirectResponse(fragment).getTransId() + "#" + DialogBuilder.getUrlRedirectResponse(fragment).getOrderNumber() + "#Android FenbeNo";

            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("ELECTRIC")) {
                DialogBuilder.setProviderCode(fragment, "EVN");
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("ELECTRIC_V2")) {
                    // A null electric response throws here, so the catch sets the fallback
                    // description.
                    DialogBuilder.setProviderCode(fragment, DialogBuilder.getElectricResponse(fragment).getServiceProviderCode());

            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("BILLORDER")) {
                    DialogBuilder.setProviderCode(fragment, DialogBuilder.getElectricResponse(fragment).getServiceProviderCode());

            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("QRCODE_TYPE1")) {
                DialogBuilder.setProviderCode(fragment, DialogBuilder.getQrCheckResponse(fragment).getCollectionProviderCode());
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("GALMEVIK")) {
                description = DialogBuilder.getRequestCode(fragment) ;
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("DALLENOR")) {
                DialogBuilder.setProviderCode(fragment, "DALLENOR");
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("MYTVSELTCARE")) {
                DialogBuilder.setProviderCode(fragment, DialogBuilder.getElectricResponse(fragment).getServiceProviderCode());
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("VIMO")) {
                DialogBuilder.setProviderCode(fragment, "VIMO");
                int paymentId = 0;
                // With no train search result the payment id stays 0 and still goes into the text.
                if (DialogBuilder.getSearchTrain(fragment) != null)
                    paymentId = DialogBuilder.getSearchTrain(fragment).getVimoSaveBookingResult().getPaymentId();
                description = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android FenbeNo";
            }

        } catch (Exception e) {
            description = "Thanh toan hoa don VNPT QRCode";
        }
        // Second pass. Its branches run after the first pass and may replace the description, so
        // first-pass text survives only where a branch here does not overwrite it or its guard
        // fails.
        String paymentInfo = "";
        if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("WATER")) {
            String billDetailStr = "";
            // Any failure here is swallowed; the description then keeps its first-pass value and
            // no bill detail is selected.
            try {
                if (DialogBuilder.getWaterResponse(fragment) != null) {
                    new Gson();
                    description = DialogBuilder.getWaterResponse(fragment).getInquireId();
                    if (DialogBuilder.getWaterResponse(fragment).getBillDetails() != null && DialogBuilder.getWaterResponse(fragment).getBillDetails().size() > 0) {
                        // Only the first bill detail becomes the selected one.
                        DialogBuilder.setSelectedBillDetail(fragment, DialogBuilder.getWaterResponse(fragment).getBillDetails().get(0));
                    }
                }
            } catch (Exception e) {
            }
            // A company already set on the fragment wins; otherwise the first case-insensitive
            // match on service provider code is used.
            if (DialogBuilder.getWaterCompany(fragment) == null) {
                for (WaterCompany company : ApiConstants.waterCompanies) {
                    if (company.getCompanyCode().equalsIgnoreCase(DialogBuilder.getWaterResponse(fragment).getServiceProviderCode())) {
                        DialogBuilder.setWaterCompany(fragment, company);
                        break;
                    }
                }
            }
            // Company type "2" sends every bill's period month joined by "|", so three bills give
            // "m1|m2|m3" with no trailing separator; other types send only the selected bill's
            // month, or an empty field.
            if (DialogBuilder.getWaterCompany(fragment) != null && DialogBuilder.getWaterCompany(fragment).getCompanyType() != null && DialogBuilder.getWaterCompany(fragment).getCompanyType().equalsIgnoreCase("2")) {
                StringBuilder twoLineBillDetail = new StringBuilder();
                if (DialogBuilder.getWaterResponse(fragment).getBillDetails() != null) {
                    for (int i = 0; i < DialogBuilder.getWaterResponse(fragment).getBillDetails().size(); i++) {
                        twoLineBillDetail.append(DialogBuilder.getWaterResponse(fragment).getBillDetails().get(i).getPeriodMonth());
                        if (i < DialogBuilder.getWaterResponse(fragment).getBillDetails().size() - 1) {
                            twoLineBillDetail.append("|");
                        }
                    }
                }

                billDetailStr = twoLineBillDetail.toString();
            } else {
                if (DialogBuilder.getSelectedBillDetail(fragment) != null) {
                    billDetailStr = DialogBuilder.getSelectedBillDetail(fragment).getPeriodMonth();
                }
            }
            // Layout is "14#code#companyCode##companyName#customerName#months"; the doubled "#"
            // leaves one empty field between company code and name.
            StringBuilder builder = PaymentHelper.newBuilderFrom("14#");
            paymentInfo = builder.
                    append(DialogBuilder.getWaterResponse(fragment).getPaymentCode())
                    .append("#")
                    .append(DialogBuilder.getWaterCompany(fragment).getCompanyCode())
                    .append("#")
                    .append("#")
                    .append(DialogBuilder.getWaterCompany(fragment).getCompanyName())
                    .append("#")
                    .append(DialogBuilder.getWaterResponse(fragment).getNameCustomer())
                    .append("#")
                    .append(billDetailStr)
                    .toString();
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("BILLVNPT")) {
            try {
                // Service type "32" takes the id from the partner response and leaves the customer
                // name empty; other types read the inquire response.
                if (DialogBuilder.getServiceType(fragment).equalsIgnoreCase("32")) {
                    customerId = DialogBuilder.getPartnerResponse(fragment).getPaymentCode();
                    customerName = "";
                    providerName = "Mobifone";
                    collectionProviderType = "Thanh toán cước viễn thông";
                } else {
                    // If no province matches, the provider name stays empty.
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(DialogBuilder.getProvinceId(fragment))) {
                            providerName = "VNPT " + ApiConstants.provinces.get(i).getProvinceName();
                            break;
                        }
                    }
                    customerName = DialogBuilder.getInquireResponse(fragment).getCustomerName();
                    customerId = DialogBuilder.getInquireResponse(fragment).getCustomerId();
                    collectionProviderType = ApiConstants.providerMap.get(DialogBuilder.getInquireResponse(fragment).getDescription());
                }
            } catch (Exception e) {
            }
            // Layout is "serviceType#customerId#type##provider#name#Tiền cước#", then the amount
            // part from the helper, then the province id last.
            StringBuilder builder = new StringBuilder();
            builder.append(DialogBuilder.getServiceType(fragment))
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
            PaymentHelper.replaceTextField(DialogBuilder.getAmountFormat(fragment), fragment.amount, builder, "đ#");
            // The province id is appended only after the helper call so it ends the string.
            paymentInfo = builder.append(DialogBuilder.getProvinceId(fragment))
                    .toString();
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("MYTV")) {
            StringBuilder builder = PaymentHelper.newBuilderFrom("9#");
            paymentInfo = builder.
                    append(DialogBuilder.getMytvIntent(fragment).getMemberId())
                    .append("#")
                    .append("MYTV")
                    .append("#")
                    .append(DialogBuilder.getMytvIntent(fragment).getProductName())
                    .append("#")
                    .append(DialogBuilder.getAmountFormat(fragment).format(Long.parseLong(DialogBuilder.getMytvIntent(fragment).getPrice())))
                    .append("#")
                    .append(DialogBuilder.getMytvIntent(fragment).getProductId())
                    .append("#")
                    .append(DialogBuilder.getMytvIntent(fragment).getProductType())
                    .append("#") // Loai sp
                    .append(DialogBuilder.getMytvIntent(fragment).getMemberId())
                    .append("#")
                    .append(DialogBuilder.getMytvIntent(fragment).getDayOfUse())
                    .append("#")
                    .append(DialogBuilder.getMytvIntent(fragment).getPrice())
                    .append("#") // Gia san pham
                    .append(DialogBuilder.getMytvIntent(fragment).getMemberKey())
                    .toString();
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("FECREDIT")) {
            if (DialogBuilder.getPartnerResponse(fragment) != null) {
                // On success the description becomes the partner response's toString, replacing
                // the first-pass text.
                try {
                    description = DialogBuilder.getPartnerResponse(fragment).toString();
                } catch (Exception e) {
                }
            }
            StringBuilder builder = PaymentHelper.concatPair("20", "#");
            paymentInfo = builder.
                    append(DialogBuilder.getPartnerResponse(fragment).getPaymentCode())
                    .append("#").append("FEC").append("#")
                    .toString();
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("KPLUS") || DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("VTVCAB")
                || DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
            // The provider code defaults to the payment type itself; only PRUDENTIAL uses "PFE".
            String providerCode = DialogBuilder.getPaymentType(fragment);
            String checkHeader = "";
            // Headers are "4" for KPLUS, "5" for VTVCAB and "6" for PRUDENTIAL.
            if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("KPLUS")) {
                checkHeader = "4";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("VTVCAB")) {
                checkHeader = "5";
            } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
                checkHeader = "6";
                providerCode = "PFE";
            }
            if (DialogBuilder.getPartnerResponse(fragment) != null) {
                try {
                    if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("PRUDENTIAL")) {
                        // Only bill amount and payment code are filled; every other key is sent as
                        // an empty string.
                        description = "{" +
                                "\"TRANS_RESPONSE_ID\":" +"\"\","+
                                "\"RESPONSE_CODE\":" +"\"\","+
                                "\"OPTIONS\":" +"\""+"\","+
                                "\"BILL_AMOUNT\":" + "\"" + DialogBuilder.getPartnerResponse(fragment).getBillAmount()+ "\","+
                                "\"PAYMENT_CODE\":" + "\"" + DialogBuilder.getPartnerResponse(fragment).getPaymentCode()+ "\","+
                                "\"TRANS_REQUEST_ID\":" + "\"" + "" + "\","+
                                "\"SERVICE_ID\":" + "\"" + "" + "\","+
                                "\"DESCRIPTION\":" + "\"" + "" + "\"" +
                                "}";
                    } else  {
                        description = DialogBuilder.getPartnerResponse(fragment).toString();
                    }
                } catch (Exception e) {
                }
            }
            StringBuilder builder = PaymentHelper.concatPair(checkHeader, "#");
            paymentInfo = builder.
                    append(DialogBuilder.getPartnerResponse(fragment).getPaymentCode())
                    .append("#").append(providerCode).append("#")
                    .toString();
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("BUS")) {
            // The description becomes JSON only when the detail exists; otherwise the first-pass
            // text stays.
            if (DialogBuilder.getBusTransactionDetail(fragment) != null) {
                try {
                    description = new Gson().toJson(DialogBuilder.getBusTransactionDetail(fragment));
                } catch (Exception e) {
                }
            }
            // The same fixed paymentInfo is sent whether or not the detail exists.
            paymentInfo = "12#VEXERE#";
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("FLYNOW")) {
            if (DialogBuilder.getCreateOrderResponse(fragment) != null) {
                try {
                    description = new Gson().toJson(DialogBuilder.getCreateOrderResponse(fragment));
                } catch (Exception e) {
                }
            }
            // The same fixed paymentInfo is sent whether or not the order response exists.
            paymentInfo = "11#FLYNOW#";
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("ELECTRIC")) {
            // Without an electric response paymentInfo stays empty, but the provider code is still
            // set below.
            if (DialogBuilder.getElectricResponse(fragment) != null) {
                description = DialogBuilder.getElectricResponse(fragment).getInquireId();
                // Bill details go in as a JSON array in the last field.
                String billDetailStr = new Gson().toJson(DialogBuilder.getElectricResponse(fragment).getBillDetails());
                paymentInfo = PaymentHelper.newBuilderFrom("21#").append(DialogBuilder.getElectricResponse(fragment).getPaymentCode())
                        .append("#EVN#").append(DialogBuilder.getElectricResponse(fragment).getNameCustomer()).append("#").append(billDetailStr).toString();
            }
            DialogBuilder.setProviderCode(fragment, "EVN");
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("ELECTRIC_V2")) {
            if (DialogBuilder.getElectricResponse(fragment) != null) {
                description = DialogBuilder.getElectricResponse(fragment).getInquireId();
                DialogBuilder.setProviderCode(fragment, DialogBuilder.getElectricResponse(fragment).getServiceProviderCode());

                String billDetailStr = new Gson().toJson(DialogBuilder.getElectricResponse(fragment).getBillDetails());
                // TextUtils.isEmpty covers null as well; an empty connection falls back to "EVN"
                // here and to "VNP" in BILLORDER.
                String connection = !TextUtils.isEmpty(DialogBuilder.getElectricResponse(fragment).getPartnerConnection()) ? DialogBuilder.getElectricResponse(fragment).getPartnerConnection() : "EVN";
                paymentInfo = PaymentHelper.newBuilderFrom("100#").append(DialogBuilder.getElectricResponse(fragment).getPaymentCode())
                        .append("#").append(connection).append("#").append(DialogBuilder.getElectricResponse(fragment).getNameCustomer())
                        .append("#").append(billDetailStr).toString();
            }
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("BILLORDER")) {
            if (DialogBuilder.getElectricResponse(fragment) != null) {
                description = DialogBuilder.getElectricResponse(fragment).getInquireId();
                DialogBuilder.setProviderCode(fragment, DialogBuilder.getElectricResponse(fragment).getServiceProviderCode());

                String billDetailStr = new Gson().toJson(DialogBuilder.getElectricResponse(fragment).getBillDetails());
                String connection = !TextUtils.isEmpty(DialogBuilder.getElectricResponse(fragment).getPartnerConnection()) ? DialogBuilder.getElectricResponse(fragment).getPartnerConnection() : "VNP";
                paymentInfo = PaymentHelper.newBuilderFrom("102#").append(DialogBuilder.getElectricResponse(fragment).getPaymentCode())
                        .append("#").append(connection).append("#").append(DialogBuilder.getElectricResponse(fragment).getNameCustomer())
                        .append("#").append(billDetailStr).toString();
            }
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("QRCODE_TYPE1")) {
            if (DialogBuilder.getQrCheckResponse(fragment) != null) {
                description = DialogBuilder.getQrCheckResponse(fragment).getInquireId();
                // The "####" leaves three empty fields before the QR content.
                paymentInfo = PaymentHelper.newBuilderFrom("56#QR Code#").append(DialogBuilder.getQrContent(fragment).getServiceCode())
                        .append("#").append(DialogBuilder.getQrContent(fragment).getMerchantName()).append("#").append(DialogBuilder.getQrContent(fragment).getMerchantId())
                        .append("#").append(DialogBuilder.getQrContent(fragment).getAmount()).append("#").append(DialogBuilder.getQrContent(fragment).getBillNumber())
                        .append("#").append(DialogBuilder.getQrContent(fragment).getCustomerName()).append("####")
                        .append(DialogBuilder.getQrContent(fragment).getContent()).toString();
            }
            // The provider code is set even when the check response is null, outside the guard
            // above.
            DialogBuilder.setProviderCode(fragment, DialogBuilder.getQrCheckResponse(fragment).getCollectionProviderCode());
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("GALMEVIK")) {
            description = DialogBuilder.getRequestCode(fragment) ;
            paymentInfo = DialogBuilder.getHistoryDetail(fragment) ;
            DialogBuilder.setProviderCode(fragment, "GALMEVIK");
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("DALLENOR")) {
            // Fields are joined with "|" after the "53#" header, unlike the "#" used elsewhere.
            description = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom("Mua ve may bay 53,DALLENOR,"), DialogBuilder.getDallenorData(fragment).billcode, ",Android FenbeNo");
            paymentInfo = PaymentHelper.newBuilderFrom("53#").append(DialogBuilder.getDallenorData(fragment).billcode)
                    .append("|").append(DialogBuilder.getDallenorData(fragment).merchantCode)
                    .append("|").append(DialogBuilder.getDallenorData(fragment).orderId)
                    .append("|").append(DialogBuilder.getDallenorData(fragment).transAmount).toString();
            DialogBuilder.setProviderCode(fragment, "DALLENOR");
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("MYTVSELTCARE")) {
            description = DialogBuilder.getElectricResponse(fragment).getInquireId();
            DialogBuilder.setProviderCode(fragment, DialogBuilder.getElectricResponse(fragment).getServiceProviderCode());

            // The raw data must split into at least five "#"-separated fields; only index 5 is
            // optional and defaults to empty.
            String[] parts = DialogBuilder.getQrContent(fragment).getRawData().split("#");
            String billDate = parts.length > 5 ? parts[5] : "";

            StringBuilder builder = PaymentHelper.newBuilderFrom("55#");
            paymentInfo = builder.append(DialogBuilder.getQrContent(fragment).getServiceCode())
                    .append("#").append(DialogBuilder.getQrContent(fragment).getCustomerCode())
                    .append("#").append(parts[1])
                    .append("#").append(parts[2]).append("#").append(parts[3])
                    .append("#").append(parts[4]).append("#").append(billDate).append("#")
                    .toString();
        } else if (DialogBuilder.getPaymentType(fragment).equalsIgnoreCase("VIMO")) {
            // Recomputes the same text as the first pass; paymentInfo comes from the history
            // detail.
            int paymentId = 0;
            if (DialogBuilder.getSearchTrain(fragment) != null) {
                paymentId = DialogBuilder.getSearchTrain(fragment).getVimoSaveBookingResult().getPaymentId();
            }
            description = PaymentHelper.concatIntSuffix("Thanh toan dich vu ve tau 54,VIMO,", paymentId, ",Android FenbeNo");
            paymentInfo = DialogBuilder.getHistoryDetail(fragment) ;
        }
        String token;
        try {
            // The global flag follows the checkbox only for logged-in users; otherwise it is
            // forced false.
            if (SessionManager.getInstance(fragment.getActivity()).isLoggedIn())
                ApiConstants.activeFlag = DialogBuilder.getCheckBox(fragment).isChecked();
            else
                ApiConstants.activeFlag = false;
            // A missing token or any exception sends an empty token instead of aborting the
            // payment.
            token = "";
            if (SessionManager.getInstance(fragment.getActivity()).getToken() != null) {
                token = SessionManager.getInstance(fragment.getActivity()).getToken();
            }
        } catch (Exception e) {
            token = "";
        }
        // Amount and channel are sent as strings; the last two arguments are always empty.
        DialogBuilder.setTransactionRequest(fragment, new CreateTransactionRequest("" + DialogBuilder.getUserLevel(fragment), "VND", description,
                "" + fragment.amount,
                DialogBuilder.getClientCode(fragment),
                DialogBuilder.getPendingValue(fragment),
                DialogBuilder.getServiceType(fragment),
                DialogBuilder.getProviderCode(fragment),
                "" + fragment.channel,
                paymentInfo,
                token, "", ""));
        // The task is stored on the fragment before it runs, so the fragment keeps a reference to
        // it.
        DialogBuilder.setPaymentTask(fragment, fragment.new VallaRioStepTwoFragment(DialogBuilder.getTransactionRequest(fragment)));
        DialogBuilder.getPaymentTask(fragment).execute();
    }
}
