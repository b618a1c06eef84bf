package app.payment.checkout2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.payment.bank.CheckTransactionTask;
import app.payment.listing.adapter.ListItem;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import c.o.b.i0;
import c.o.b.y;
import c.o.b.a_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import dialog.BaseDialog;
import dialog.ConfirmDialog;
import dialog.LoadingDialog;
import dialog.MessageDialog;
import dialog.callback.ActionCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * This fragment holds the order state in public fields. When the payment activity returns, it
 * builds a '#'-separated result record from them and then either polls the status or opens the web
 * flow.
 */
public class PaymentFragment extends Fragment implements
        BaseController.ResponseListener {

    /**
     * Groups thousands with no decimals, e.g. 1234567 becomes "1,234,567"; the separator follows
     * the default locale.
     */
    public DecimalFormat amount = new DecimalFormat("###,###");
    public TextView amountText;
    public TextView feeText;
    public TextView balanceText;
    public TextView balanceLabel;
    public TextView activeBalanceText;
    public ImageView logoView;

    public static final String TAG = PaymentFragment.class.getName();
    public ConfirmDialog contactDialog;
    public MessageDialog alertDialog;
    public Activity activity;
    public CheckTransactionTask checkStatusTask;
    public LinearLayout atmLayout;
    /**
     * "0" until set; it is written as-is into the TOPUP and VIMO records.
     */
    public String accountId = "0";
    public TextView bankAccountText;
    public int selectedIndex = 0;
    public TextView atmBankNameText;
    public String customerName = "";
    public String activeBalance = "";
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse;
    public InquirePartnerElectricResponse electricResponse;
    public BillDetail billDetail;
    public WaterCompany waterCompany;
    public long sumAmount = 0L;
    public int quantity = 1;
    public int discountAmount = 0;
    public int fee = 0;
    public long timestamp = 0L;
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";
    public CheckQrCodeRequest qrRequest;
    public QrContent qrContent;
    public DallenorData dallenorData;
    public String accountBalance = "0";
    public String cardValue = "";
    public String supplierValue = "";
    public String supplierName = "";
    public String merchantOrderId = "";
    public String bankCode = "";
    public String transactionId = "";
    public String bankConnectType = "";
    public LoadingDialog loadingDialog = null;
    public WalletBankCustom bankCustom = new WalletBankCustom();
    public String accessToken = "";
    public String historyDetail = "";
    /**
     * Holds the '#'-separated result record for the current paymentType. It carries the literal
     * "STATUS" until the poll outcome replaces it with "0", "-2" or "2".
     */
    public String bankCode2 = "";
    public String trainSearchData = "";
    public String customerId = "";
    public MyTvNetIntent myTvNetIntent;
    public String extraCode;
    public String extraName;
    public String extraText;
    public int itemPosition;
    public ArrayList<ListItem> listItems;
    /**
     * Kept in a field so the anonymous timer can cancel itself from inside onTick.
     */
    public CountDownTimer countDownTimer;

    /**
     * This acts only on RESULT_OK for request code 1 with non-null data; any other result is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {

                    // processingPayment only refreshes the balance and skips the record and
                    // polling. Long.parseLong needs a plain digit string; an empty or formatted
                    // balance throws NumberFormatException.
                    if (data.getBooleanExtra("processingPayment", false)) {
                        SessionManager sessionManager = SessionManager.getInstance(getActivity());
                        activeBalance = sessionManager.getAvailableBalance2();
                        balanceLabel.setText(amount.format(Long.parseLong(activeBalance)) + "đ");
                        refreshBalance();
                    } else {
                        String urlReturn = data.getStringExtra("urlRedirect");
                        // This overwrites any earlier id; most records end with it.
                        transactionId = data.getStringExtra("transactionId");
                        // Only the non-CONNECTED branch at the end passes this bundle on.
                        Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");

                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", urlReturn);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        // sumAmount is a long, but the bundle takes an int; amounts above
                        // 2,147,483,647 do not fit.
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        // bankCustom starts as a new WalletBankCustom, so bankCode is used only
                        // after bankCustom has been set to null.
                        bundle.putString("bankCode", (bankCustom != null) ? bankCustom.getCode() : bankCode);
                        // CONNECTED payments poll the transaction status from here. Every other
                        // selection hands the bundle to PaymentWebFragment instead.
                        if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                            loadingDialog.showLoading();
                            // This is read after the bundle above has copied the old
                            // merchantOrderId. The status request in onTick uses this newer value
                            // from the result data.
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            // A paymentType that matches none of these branches, such as MYTV,
                            // keeps whatever bankCode2 already held. onTick and onFinish still
                            // replace STATUS in it.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                bankCode2 = "3#STATUS#" + "Nạp tiền điện thoại qua Acme Wallet cho số " + receivePhone + "#" + receivePhone + "#" + supplierValue + "#" + bankCustom.getCode() + "#" + accountId + "#" + discountAmount + "#" + sumAmount + "#" + transactionId;
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                bankCode2 = "10#STATUS#" + "Mua ma the di dong 37," + cardValue + "," + supplierValue + "," + receivePhone + ",Android AcmeWallet#" + receivePhone + "#" + supplierValue + "#" + bankCustom.getCode() + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#" + transactionId;
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                // In this branch partnerConnection holds the bill details as JSON,
                                // or stays empty when there are none.
                                String partnerConnection = "";
                                if (electricResponse.getBillDetails() != null) {
                                    partnerConnection = new Gson().toJson(electricResponse.getBillDetails());
                                }
                                String paymentCode = electricResponse.getPaymentCode();
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("21#STATUS#");
                                PaymentHelper.appendElectricPaymentCode(electricResponse, stringBuilder, "#EVN#");
                                stringBuilder.append(electricResponse.getNameCustomer());
                                stringBuilder.append("#");
                                stringBuilder.append(partnerConnection);
                                stringBuilder.append("#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                bankCode2 = stringBuilder.toString();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                String billDetailsJson = "";
                                if (electricResponse.getBillDetails() != null) {
                                    billDetailsJson = new Gson().toJson(electricResponse.getBillDetails());
                                }
                                String paymentCode = electricResponse.getPaymentCode();
                                String partnerConnection;
                                // TextUtils.isEmpty covers both null and "", and either one falls
                                // back to "EVN".
                                if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                                    partnerConnection = electricResponse.getPartnerConnection();
                                } else {
                                    partnerConnection = "EVN";
                                }
                                // The layout is
                                // 100#STATUS#code#partner#name#billsJson#bank#fee#discount#sum#txId,
                                // e.g. ...#0#5000#200000#... for fee 0, discount 5000 and sum
                                // 200000.
                                StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("100#STATUS#");
                                stringBuilder.append(electricResponse.getPaymentCode());
                                stringBuilder.append("#");
                                stringBuilder.append(partnerConnection);
                                stringBuilder.append("#");
                                stringBuilder.append(electricResponse.getNameCustomer());
                                stringBuilder.append("#");
                                stringBuilder.append(billDetailsJson);
                                stringBuilder.append("#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                bankCode2 = stringBuilder.toString();
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                String charge = "";
                                if (waterCompany == null) {
                                    // The first company whose code matches
                                    // getServiceProviderCode() ignoring case wins. The record
                                    // below calls waterCompany.getCompanyCode(), so a company must
                                    // already be set or be found here.
                                    for (WaterCompany company : ApiConstants.waterCompanies) {
                                        if (company.getCompanyCode().equalsIgnoreCase(electricResponse.getServiceProviderCode())) {
                                            waterCompany = company;
                                            break;
                                        }
                                    }
                                }
                                // Company type "2" joins every bill's period with '|', e.g. three
                                // bills give "P1|P2|P3". Otherwise the single billDetail period is
                                // used; with neither, charge stays empty.
                                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                                    StringBuilder periodBuilder = new StringBuilder();
                                    if (electricResponse.getBillDetails() != null) {
                                        for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                                            periodBuilder.append(electricResponse.getBillDetails().get(i).getPeriodMonth());
                                            // The separator goes only between items, so there is
                                            // no trailing '|'.
                                            if (i < (electricResponse.getBillDetails().size() - 1)) {
                                                periodBuilder.append("|");
                                            }
                                        }
                                    }
                                    charge = periodBuilder.toString();
                                } else if (billDetail != null) {
                                    charge = billDetail.getPeriodMonth();
                                }
                                String paymentCode = electricResponse.getPaymentCode();
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("14#STATUS#");
                                PaymentHelper.appendElectricPaymentCode(electricResponse, stringBuilder, "#");
                                stringBuilder.append(waterCompany.getCompanyCode());
                                stringBuilder.append("#");
                                PaymentHelper.appendCompanyName(waterCompany, stringBuilder, "#");
                                stringBuilder.append(electricResponse.getNameCustomer());
                                stringBuilder.append("#");
                                stringBuilder.append(charge);
                                stringBuilder.append("#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                bankCode2 = stringBuilder.toString();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                String customerName = "";
                                String chargeName = "";
                                String providerName = "";
                                // If any lookup in this block throws, bankCode2 keeps its earlier
                                // value, and that value is still appended as the tail of the
                                // record at the end.
                                try {
                                    // Service type "32" uses fixed provider and charge names and
                                    // never reads inquireResponse, so customerName stays empty.
                                    if (!serviceType.equalsIgnoreCase("32")) {
                                        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                                            if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                                try {
                                                    providerName = "Acme " + ApiConstants.provinces.get(i).getProvinceName();
                                                } catch (Exception e) {

                                                }
                                                break;
                                            }
                                        }
                                        customerName = inquireResponse.getCustomerName();
                                        customerId = inquireResponse.getCustomerId();
                                        chargeName = ApiConstants.serviceNames.get(inquireResponse.getDescription());
                                    } else {
                                        providerName = "Mobifone";
                                        chargeName = "Thanh toán cước viễn thông";
                                    }
                                    // This display tail is appended last at the end of this
                                    // branch, so the BILLVNPT record ends with these fields
                                    // instead of transactionId. For example, sumAmount 150000
                                    // formats as "150,000đ".
                                    bankCode2 = providerName + "#" + customerName + "#" + "Tiền cước" + "#" + amount.format(sumAmount) + "đ" + "#";
                                } catch (Exception e) {

                                }
                                StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("Thanh toán cước viễn thông cho mã ");
                                stringBuilder.append(customerId);
                                String errorMessage = stringBuilder.toString();
                                StringBuilder stringBuilder2 = new StringBuilder();
                                // Unlike the other types, this record starts with serviceType
                                // rather than a fixed numeric code.
                                PaymentHelper.appendFourStrings(stringBuilder2, serviceType, "#STATUS#", errorMessage, "#");
                                PaymentHelper.appendFourStrings(stringBuilder2, customerId, "#", chargeName, "#");
                                stringBuilder2.append(bankCustom.getCode());
                                stringBuilder2.append("#");
                                stringBuilder2.append(fee);
                                stringBuilder2.append("#");
                                stringBuilder2.append(discountAmount);
                                stringBuilder2.append("#");
                                stringBuilder2.append(sumAmount);
                                stringBuilder2.append("#");
                                stringBuilder2.append(bankCode2);
                                bankCode2 = stringBuilder2.toString();
                            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                                // The order fields are joined with '|' ahead of the marker:
                                // 53#billcode|merchant|order|amount#STATUS#bank#fee#discount#sum#txId.
                                bankCode2 = new StringBuilder()
                                        .append("53#")
                                        .append(dallenorData.billcode)
                                        .append("|")
                                        .append(dallenorData.merchantCode)
                                        .append("|")
                                        .append(dallenorData.orderId)
                                        .append("|")
                                        .append(dallenorData.transAmount)
                                        .append("#STATUS#")
                                        .append(bankCustom.getCode())
                                        .append("#")
                                        .append(fee)
                                        .append("#")
                                        .append(discountAmount)
                                        .append("#")
                                        .append(sumAmount)
                                        .append("#")
                                        .append(transactionId)
                                        .toString();
                            } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                                try {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // GALMEVIK and VIMO use historyDetail as the head of the record,
                                    // end with a trailing '#', and carry no transactionId.
                                    stringBuilder.append(historyDetail);
                                    stringBuilder.append("#STATUS#");
                                    stringBuilder.append(bankCustom.getCode());
                                    stringBuilder.append("#");
                                    stringBuilder.append(fee);
                                    stringBuilder.append("#");
                                    stringBuilder.append(discountAmount);
                                    stringBuilder.append("#");
                                    stringBuilder.append(sumAmount);
                                    stringBuilder.append("#");
                                    bankCode2 = stringBuilder.toString();
                                } catch (Exception e) {

                                }
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                try {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(historyDetail);
                                    stringBuilder.append("#STATUS#");
                                    stringBuilder.append(bankCustom.getCode());
                                    stringBuilder.append("#");
                                    // VIMO writes accountId where the other types write fee.
                                    stringBuilder.append(accountId);
                                    stringBuilder.append("#");
                                    stringBuilder.append(discountAmount);
                                    stringBuilder.append("#");
                                    stringBuilder.append(sumAmount);
                                    stringBuilder.append("#");
                                    bankCode2 = stringBuilder.toString();
                                } catch (Exception e) {

                                }
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                // The split drops trailing empty fields, so "a#b#c#d#e#" gives
                                // five parts. Indices 1 to 4 are read without a length check, so
                                // qrTag needs at least five parts; index 5 is optional and
                                // defaults to an empty description.
                                String[] splitQrTag = qrContent.qrTag.split("#");
                                String description = "";
                                if (splitQrTag.length > 5) {
                                    description = splitQrTag[5];
                                }
                                StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("55#");
                                stringBuilder.append(qrContent.supplierName);
                                stringBuilder.append("#");
                                stringBuilder.append(qrContent.qrData);
                                stringBuilder.append("#");
                                stringBuilder.append(splitQrTag[1]);
                                stringBuilder.append("#");
                                stringBuilder.append(splitQrTag[2]);
                                stringBuilder.append("#");
                                stringBuilder.append(splitQrTag[3]);
                                stringBuilder.append("#");
                                // "##STATUS#" leaves an empty field between description and the
                                // marker.
                                PaymentHelper.appendFourStrings(stringBuilder, splitQrTag[4], "#", description, "##STATUS#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                bankCode2 = stringBuilder.toString();
                            }
                            // Poll the transaction status every 5 seconds for up to 30 seconds
                            countDownTimer = new CountDownTimer(30000L, 5000L) {

                                CheckTransactionStatusResponseV2 statusResponse;
                                // This is set on success so that a tick already queued does
                                // nothing more. It is the only path that sets it to true.
                                boolean transactionDone = false;
                                List<CardDetail> cards = new ArrayList<>();

                                @Override
                                public void onTick(long millisUntilFinished) {

                                    if (!transactionDone) {

                                        try {
                                            CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                            checkStatusTask = new CheckTransactionTask(request);
                                            // A new task is created on every tick; the response
                                            // replaces the one from the previous tick.
                                            statusResponse = new Gson().fromJson(
                                                    (String) checkStatusTask.execute(new String[0]).get(),
                                                    CheckTransactionStatusResponseV2.class
                                            );
                                            Log.e("PAYMENT_DEBUG", "====result: " + (statusResponse.getErrorCode() == null ? "" : statusResponse.getErrorCode()));
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        }

                                        // Error code "00" only means the status query itself
                                        // succeeded. Any other code ends polling at once as a
                                        // failure, with STATUS replaced by "2".
                                        if (statusResponse.getErrorCode().equalsIgnoreCase("00")) {

                                            PaymentHelper.appendAndLog(PaymentHelper.newBuilderFrom("====paymentType: "), paymentType, "PAYMENT_DEBUG");

                                            // Status "2" is success. "98" records "-2" and shows
                                            // no dialog. "0" and "1" fall through every branch, so
                                            // polling goes on. Any other non-null status ends as a
                                            // failure recorded with "2".
                                            if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {

                                                StringBuilder statusBuilder = PaymentHelper.createBuilderAfterBlank(loadingDialog, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(statusResponse, statusBuilder, "PAYMENT_DEBUG");

                                                transactionDone = true;
                                                try {
                                                    // Cancel before building the intent, so no further
                                                    // tick runs while the success screen starts.
                                                    countDownTimer.cancel();
                                                    if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                                        if (!TextUtils.isEmpty(statusResponse.getResponseData())) {
                                                            Type listType = new TypeToken<List<CardDetail>>() {
                                                            }.getType();
                                                            if (listType != null) {
                                                                cards = new Gson().fromJson(statusResponse.getResponseData(), listType);
                                                                if (cards != null && cards.size() > 0) {
                                                                    // Only the first card is written into the record as
                                                                    // serial#pin#expiry. A parse error is swallowed,
                                                                    // leaving the record without card fields, while the
                                                                    // cards list still goes to the success screen.
                                                                    bankCode2 += "#" + cards.get(0).getSerial() + "#" + cards.get(0).getPinCode() + "#" + cards.get(0).getExpiredDate();
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                                // String.replace swaps every occurrence of "STATUS",
                                                // not only the marker, so a description, name or
                                                // history text that contains that word is changed
                                                // too.
                                                bankCode2 = bankCode2.replace("STATUS", "0");
                                                parseResultValue(bankCode2);

                                                // The first amount is the net paid and the last is
                                                // the gross, e.g. sumAmount 100000 with
                                                // discountAmount 5000 gives 95000 and 100000. Both
                                                // are narrowed to int.
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumAmount - discountAmount,
                                                        "Tài khoản/Thẻ liên kết",
                                                        "Miễn phí",
                                                        discountAmount,
                                                        transactionId,
                                                        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        receivePhone,
                                                        DeviceUtils.getProviderName(supplierValue),
                                                        (int) sumAmount,
                                                        1
                                                );
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("bankCode", bankCustom.getCode());
                                                try {
                                                    if (paymentType.equalsIgnoreCase("WATER")) {
                                                        // Each payment type sends the success screen only
                                                        // the extras it needs; a failure while adding them
                                                        // is swallowed and the screen still starts.
                                                        intent.putExtra("inquirePartnerWaterResponse", electricResponse);
                                                        intent.putExtra("customerId", electricResponse.getPaymentCode());
                                                        if (waterCompany != null) {
                                                            intent.putExtra("waterCompany", waterCompany);
                                                        }
                                                    } else if (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("GALMEVIK")) {
                                                        if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                                                            intent.putExtra("historyDetail", historyDetail);
                                                        }
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("inquireResponse", inquireResponse);
                                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                        intent.putExtra("inquirePartnerElectricResponse", electricResponse);
                                                        intent.putExtra("qrContent", qrContent);
                                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                        intent.putExtra("inquirePartnerElectricResponse", electricResponse);
                                                        intent.putExtra("customerId", electricResponse.getPaymentCode());
                                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                        intent.putExtra("inquirePartnerElectricResponse", electricResponse);
                                                        intent.putExtra("customerId", electricResponse.getPaymentCode());
                                                    } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                                                        // The DALLENOR success data is parsed from the same
                                                        // responseData field that BUYCARD reads as a card
                                                        // list.
                                                        DallenorPaymentSuccess dallenorSuccess = new Gson().fromJson(statusResponse.getResponseData(), DallenorPaymentSuccess.class);
                                                        intent.putExtra("dallenor", dallenorData);
                                                        intent.putExtra("dallenorSuccess", dallenorSuccess);
                                                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("listCards", (Serializable) cards);
                                                        intent.putExtra("BUNDLE", bundle);
                                                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("dataSeachTrain", trainSearchData);
                                                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.putExtra("inquireResponse", inquireResponse);
                                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                        intent.putExtra("mytvnetIntent", myTvNetIntent);
                                                    }

                                                } catch (Exception e) {

                                                }
                                                // NEW_TASK together with CLEAR_TASK clears the
                                                // existing task, so pressing back from the success
                                                // screen does not return to this payment flow.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                                loadingDialog.hideLoading();
                                                countDownTimer.cancel();
                                                // This is the same "-2" value that onFinish records
                                                // for a status of "1".
                                                bankCode2 = bankCode2.replace("STATUS", "-2");
                                                parseResultValue(bankCode2);
                                            } else if (statusResponse.getStatus() != null && !statusResponse.getStatus().equals("0") && !statusResponse.getStatus().equals("1")) {
                                                loadingDialog.hideLoading();
                                                countDownTimer.cancel();
                                                bankCode2 = bankCode2.replace("STATUS", "2");
                                                parseResultValue(bankCode2);
                                                alertDialog.setMessage("Giao dịch không thành công");
                                                alertDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                }));
                                                alertDialog.show();
                                            }
                                        } else {
                                            // Cancelling here means onFinish is not called,
                                            // because CountDownTimer skips onFinish after
                                            // cancel(). The failure dialog below is the only
                                            // outcome shown.
                                            countDownTimer.cancel();
                                            try {
                                                bankCode2 = bankCode2.replace("STATUS", "2");
                                                parseResultValue(bankCode2);
                                            } catch (Exception e) {

                                            }
                                            loadingDialog.hideLoading();
                                            // This dialog finishes the host activity when its
                                            // button is pressed.
                                            if (!transactionDone) {
                                                alertDialog.setMessage("Giao dịch không thành công");
                                                alertDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                }));
                                                alertDialog.show();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (loadingDialog != null) {
                                        loadingDialog.hideLoading();
                                    }
                                    BaseDialog baseDialog;
                                    // This reads statusResponse from the last tick, so it relies
                                    // on at least one tick having stored a response.
                                    if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                        //Giao dich dang duoc cho xu ly
                                        bankCode2 = bankCode2.replace("STATUS", "-2");
                                        baseDialog = contactDialog;
                                        contactDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                    } else {

                                        bankCode2 = bankCode2.replace("STATUS", "2");
                                        //Giao dich that bai
                                        baseDialog = alertDialog;
                                        if (alertDialog.actionButton != null) {
                                            alertDialog.actionButton.setText("Bỏ qua");
                                            alertDialog.actionButton.setVisibility(View.VISIBLE);
                                        }
                                        alertDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                        baseDialog.setMessage("Giao dịch không thành công");
                                        alertDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                    }
                                    // The dialog is shown before the record is parsed. A parse
                                    // exception is only logged, so the dialog stays up either way.
                                    baseDialog.show();

                                    try {
                                        parseResultValue(bankCode2);
                                    } catch (Exception e) {
                                        PaymentHelper.logExceptionByCode(e, PaymentHelper.newBuilderFrom("exception = "), TAG, 3);
                                    }
                                }
                            }.start();
                        } else {
                            // The web flow gets the bundle built above, including the
                            // merchantOrderId from before the result data was read.
                            PaymentWebFragment fragment = new PaymentWebFragment();
                            fragment.setArguments(bundle);
                            y fragmentManager = getActivity().getSupportFragmentManager();
                            i0 fragmentTransaction = new a_2(fragmentManager);
                            fragmentTransaction.d(null);
                            fragmentTransaction.l(com.brivinia.soft.vn.smartdealer.R.id.fragment, fragment, null);
                            fragmentTransaction.f();
                        }
                    }
                }
            }
        }
    }

}
