package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.OptionData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.ResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;

import app.util.PaymentHelper;
import app.dialogs.ui.base.BaseDialog;
import app.dialogs.ui.base.ConfirmDialog;
import app.dialogs.ui.base.LoadingDialog;
import app.dialogs.ui.base.LoadingIndicator;
import app.dialogs.ui.base.MessageDialog;
import app.dialogs.ui.base.callback.ActionCallback;
import app.util2.AppUtils;
import app.payment.bank.CheckTransactionTask;
import app.config.DeviceUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

// Web payment page: watches the gateway's result pages, polls the transaction status and
// routes the outcome to the result screen or to a dialog.
public class ActivityWebviewPayment extends BaseActivity implements View.OnTouchListener {
    /**
     * Groups thousands with the default locale's separator. Example: 1234567 becomes "1,234,567"
     * where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Base amount before discount and fee. It is narrowed to int wherever TopupSuccess is built.
     */
    public long amount = 0L;
    public LoadingDialog loadingDialog24 = null;
    public MessageDialog okDialog;
    public ConfirmDialog contactDialog;


    /**
     * Result string whose STATUS token is set to the outcome on timeout or on the fail page.
     */
    public String resultData = "";
    public String callbackUrl = "";
    public String paymentUrl2;

    /**
     * Created on each success page. The outcome branches stop it through getCountDownTimer.
     */
    public CountDownTimer countDownTimer;
    public String fallbackText;
    public VietNamAirlineData vietNamAirlineData;
    public BillDetail billDetail;
    public GetVnpDataConfigDataDetail vnpDataConfigDetail;
    public CylaZoStudent cylaZoStudent;
    public BookingBusSuccess bookingBusSuccess;
    public VbiData vbiData;

    /**
     * Watches page loads for the gateway's success and fail pages and refuses pages with
     * certificate errors.
     */
    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            // The dialog offers only a cancel button and cannot be dismissed any other way. A page
            // with a certificate error is therefore always refused, and the handler always gets an
            // answer.
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityWebviewPayment.this,
                    com.brivinia.soft.vn.smartdealer.R.style.myDialog));
            builder.setMessage(com.brivinia.soft.vn.smartdealer.R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", new SslCancelListener(handler));
            // Without this, a back press or outside tap could close the dialog without the handler
            // ever being answered.
            builder.setCancelable(false);
            builder.create().show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both the plain success page and the token success page start the same status
            // polling. Matching is by substring anywhere in the URL, so host and query string do
            // not matter.
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
                view.loadUrl("");
                // The loading indicator stays up while polling. onFinish and the failed-query
                // branches hide it.
                loadingDialog24.showLoading();
                // Polls the transaction status every 5 seconds for at most 30 seconds
                countDownTimer = new CountDownTimer(30000L, 5000L) {
                    // Kept across ticks. A tick whose call throws reuses the last parsed response
                    // rather than starting from null.
                    CheckTransactionStatusResponseV2 response;
                    // Set only on the success paths, right before cancel(). Once true, any further
                    // tick skips the query entirely.
                    boolean isFinish = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isFinish) {
                            final ActivityWebviewPayment payment = ActivityWebviewPayment.this;
                            try {
                                String paymentRequestId = getTransactionRequestId(payment);

                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(paymentRequestId);

                                // A new task is built on every tick because an AsyncTask instance
                                // can be executed only once. Executing the task stored on the
                                // previous tick again would throw.
                                setTransactionTask(payment, new CheckTransactionTask(request));

                                // get() waits for the CheckTransactionTask result, so this tick
                                // does not return until the status call completes. An
                                // InterruptedException or ExecutionException is only printed. In
                                // that case response keeps the value parsed on an earlier tick, or
                                // stays null on the first tick.
                                String result = getTransactionTask(payment).execute().get();
                                response = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                Log.e("PAYLOG", "====result: " + response);
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            } catch (ExecutionException e) {
                                e.printStackTrace();

                            }

                            // errorCode "00" means the status query itself answered. Anything
                            // else, including a null response, drops to the final else below:
                            // polling stops at once and failure is reported, with no retry.
                            // Inside, status "2" is success and "98" is pending. Any other
                            // non-null status except "0" and "1" is failure. "0" or "1" leaves the
                            // timer running, so the next tick asks again.
                            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("PAYLOG", PaymentHelper.newBuilder("====paymentType: ")
                                        .append(getPaymentType(payment)).toString());
                                String feeText = "Miễn phí";

                                // All these types share one success path. The customer id and the
                                // result-screen extras are then chosen per type below.
                                if (getPaymentType(payment).equalsIgnoreCase("ELECTRIC")
                                        || getPaymentType(payment).equalsIgnoreCase("WATER")
                                        || getPaymentType(payment).equalsIgnoreCase("MYTV")
                                        || getPaymentType(payment).equalsIgnoreCase("BILLVNPT")
                                        || getPaymentType(payment).equalsIgnoreCase("DALLENOR")
                                        || getPaymentType(payment).equalsIgnoreCase("VIMO")
                                        || getPaymentType(payment).equalsIgnoreCase("VNA")
                                        || getPaymentType(payment).equalsIgnoreCase("MYTVSELTCARE")
                                        || getPaymentType(payment).equalsIgnoreCase("ELECTRIC_V2")
                                        || getPaymentType(payment).equalsIgnoreCase("QRCODE_TYPE1")
                                        || getPaymentType(payment).equalsIgnoreCase("FINANCE_CREDIT")
                                        || getPaymentType(payment).equalsIgnoreCase("VNTT")
                                        || getPaymentType(payment).equalsIgnoreCase("MAFC")
                                        || getPaymentType(payment).equalsIgnoreCase("VETC")
                                        || getPaymentType(payment).equalsIgnoreCase("BUS")
                                        || getPaymentType(payment).equalsIgnoreCase("VNP_DATA")) {

                                    // Status "2" is success. The pending and failure cases follow
                                    // in the next two branches.
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {

                                        /*Thành công*/
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            // Cancelling also stops onFinish from showing its
                                            // timeout dialog later. The try keeps a failing cancel
                                            // from blocking the hand-off to the result screen.
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception e) {
                                        }
                                        // The payment URL's STATUS token records the outcome: 0
                                        // success, -2 pending, 2 failure. parseAmount is called
                                        // after the token is set, so it reads the URL with the
                                        // outcome in place. Every outcome branch keeps this
                                        // replace-then-parse order.
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));
                                        // feeText keeps its default label unless the fee is
                                        // positive. A formatting error also leaves the default in
                                        // place. Example: a fee of 2000 becomes the grouped number
                                        // followed by "đ".
                                        if (getFee(payment) > 0) {
                                            try {
                                                feeText = getCurrencyFormat(payment).format(getFee(payment)) + "đ";
                                            } catch (Exception ignored) {
                                            }
                                        }

                                        // Where the customer id comes from depends on the type.
                                        // Any type not listed gets an empty id.
                                        String customerId;
                                        if (getPaymentType(payment).equalsIgnoreCase("ELECTRIC")
                                                || getPaymentType(payment).equalsIgnoreCase("ELECTRIC_V2")
                                                || getPaymentType(payment).equalsIgnoreCase("WATER")) {
                                            customerId = getInquireElectricResponse(payment).getPaymentCode();
                                        } else if (getPaymentType(payment).equalsIgnoreCase("BILLVNPT")) {
                                            // For BILLVNPT the VNP data config takes precedence.
                                            // Next comes the partner inquiry's payment code. With
                                            // neither, the id is empty.
                                            if (getVnpDataConfigDetail(payment) != null) {
                                                customerId = getVnpDataConfigDetail(payment).getCustomerId();
                                            } else if (getInquirePartnerResponse(payment) == null) {
                                                customerId = "";
                                            } else {
                                                customerId = getInquirePartnerResponse(payment).getPaymentCode();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("MYTV")) {
                                            customerId = getInquirePartnerResponse(payment).getPaymentCode();
                                        } else if (getPaymentType(payment).equalsIgnoreCase("MYTVSELTCARE")) {
                                            customerId = getSelfcareData(payment).getCustomerCode();
                                        } else if (getPaymentType(payment).equalsIgnoreCase("TOPUP")
                                                || getPaymentType(payment).equalsIgnoreCase("BUYCARD")) {
                                            customerId = getCustomerName(payment);
                                            setProviderName(payment, DeviceUtils.getProviderName(getPhone(payment)));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("FINANCE_CREDIT")
                                                || getPaymentType(payment).equalsIgnoreCase("VNTT")
                                                || getPaymentType(payment).equalsIgnoreCase("MAFC")
                                                || getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                            customerId = getInquireElectricResponse(payment).getPaymentCode();
                                        } else {
                                            customerId = "";
                                        }

                                        // Total shown on the result screen: fee + amount −
                                        // discount, with amount narrowed to int. Example: amount
                                        // 100000, discount 5000, fee 2000 gives 97000. An amount
                                        // beyond int range wraps on the cast.
                                        int sumAmout = getFee(payment) + ((int) amount - getDiscountAmount(payment));
                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                getPaymentName(payment),
                                                feeText,
                                                getDiscountAmount(payment),
                                                response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                customerId,
                                                getFee2(payment),
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", getPaymentType(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        // The same total computed as a long. This extra is not
                                        // narrowed the way the TopupSuccess value is.
                                        intent.putExtra("sumAmount", amount - getDiscountAmount(payment) + getFee(payment));


                                        // Each type forwards the inquiry and context objects its
                                        // result screen needs. The common extras above are set for
                                        // every type.
                                        if (getPaymentType(payment).equalsIgnoreCase("ELECTRIC")
                                                || getPaymentType(payment).equalsIgnoreCase("ELECTRIC_V2")) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                            intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                        } else if (getPaymentType(payment).equalsIgnoreCase("WATER")) {
                                            intent.putExtra("inquirePartnerWaterResponse", getInquireElectricResponse(payment));
                                            intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                            // waterCompany is added only when present.
                                            if (getWaterCompany(payment) != null) {
                                                intent.putExtra("waterCompany", getWaterCompany(payment));
                                            }

                                            intent.putExtra("historyDetail", getHistoryDetail(payment));


                                            intent.putExtra("billingInquireResponse", getBillingInquireResponse(payment));
                                            intent.putExtra("lstMonth", getMonthList(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("MYTV")) {
                                            intent.putExtra("provinceId", getProvinceId(payment));
                                            intent.putExtra("serviceType", getServiceType(payment));
                                            intent.putExtra("mytvnetIntent", getMytvnetIntent(payment));
                                            intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("BILLVNPT")) {
                                            intent.putExtra("provinceId", getProvinceId(payment));
                                            intent.putExtra("serviceType", getServiceType(payment));
                                            intent.putExtra("inquireResponse", getVnpDataConfigDetail(payment));
                                            intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("DALLENOR")) {
                                            // The status response's responseData holds an DALLENOR
                                            // payload as JSON. It is parsed here and sent
                                            // alongside the original DALLENOR data.
                                            DallenorPaymentSuccess dallenorPaymentSuccess = new Gson().fromJson(response.getResponseData(), DallenorPaymentSuccess.class);
                                            intent.putExtra("dallenor", getDallenorData(payment));
                                            intent.putExtra("dallenorSuccess", dallenorPaymentSuccess);
                                        } else if (getPaymentType(payment).equalsIgnoreCase("MYTVSELTCARE")) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                            // MYTVSELTCARE and QRCODE_TYPE1 both pass the selfcare
                                            // data under "qrContent".
                                            intent.putExtra("qrContent", getSelfcareData(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VIMO")) {
                                            intent.putExtra("historyDetail", getHistoryDetail(payment));
                                            intent.putExtra("dataSeachTrain", getTrainSearchData(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VNA")) {
                                            intent.putExtra("historyDetail", getHistoryDetail(payment));
                                            intent.putExtra("vietNamAirlineData", getVietNamAirlineData(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("QRCODE_TYPE1")) {
                                            intent.putExtra("checkQrCodeResponse", getCheckQrResponse(payment));
                                            intent.putExtra("qrContent", getSelfcareData(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("FINANCE_CREDIT")
                                                || getPaymentType(payment).equalsIgnoreCase("VNTT")
                                                ) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                            intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                            intent.putExtra("homeItem", getHomeItem(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("MAFC")) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                            intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                            intent.putExtra("homeItem", getHomeItem(payment));
                                            intent.putExtra("billDetailMafc", getBillDetailMafc(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VNP_DATA")
                                        ) {
                                            intent.putExtra("buyVnpData", getBuyVnpData(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("BUS")
                                        ) {
                                            // The ticket code sits three JSON levels deep.
                                            // responseData parses to BusResponseData, whose own
                                            // responseData parses to ResponseData, whose OPTIONS
                                            // string parses to OptionData, which holds the ticket
                                            // code.
                                            BusResponseData busResponseData = new BusResponseData();

                                            // OPTIONS starts empty, so a missing or unparseable
                                            // payload still writes an empty ticket code. Only a
                                            // null ticket code from a parsed payload leaves the
                                            // booking's code untouched.
                                            String OPTIONS = "";
                                            try {
                                                if (response.getResponseData() != null) {
                                                    busResponseData = new Gson().fromJson(response.getResponseData(), BusResponseData.class);

                                                    ResponseData responseData = new Gson().fromJson(busResponseData.getResponseData(), ResponseData.class);

                                                    OptionData optionData = new Gson().fromJson(responseData.getOPTIONS(), OptionData.class);

                                                    OPTIONS = optionData.getData().getTicketCode();
                                                }
                                            }catch (Exception e){

                                            }



                                            if(OPTIONS != null){
                                                getBookingBusSuccess(payment).setBusTicketCode(OPTIONS);
                                            }
                                            intent.putExtra("bookingBusSuccess", getBookingBusSuccess(payment));
                                            intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                            intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                        }
                                        // NEW_TASK with CLEAR_TASK drops the existing task. Back
                                        // from the result screen does not return to this web page
                                        // or the screens before it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        // The result screen receives every outcome detail through
                                        // the intent. Nothing is returned to this activity.
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        // Pending keeps the gateway transaction id set just above
                                        // and stops polling. isFinish stays false, but cancel()
                                        // alone keeps later ticks and onFinish from running.
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        // The pending dialog gets no action here, so dismissing it
                                        // does not close this screen.
                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        // A failure also stores the gateway transaction id before
                                        // polling stops.
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                // The web payment screen closes once the user
                                                // acknowledges the failure.
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }


                                } else if (getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {
                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));
                                        String customerId = getPaymentType(payment).equalsIgnoreCase("VETC")
                                                ? getInquireElectricResponse(payment).getPaymentCode() : "";
                                        long sumAmount = 0L;
                                        if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0L) {
                                            sumAmount = (amount - getDiscountAmount(payment)) + getFee(payment);
                                        }
                                        TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount,
                                                getPaymentName(payment),
                                                String.valueOf(getFee(payment)),
                                                getDiscountAmount(payment), response.getTransactionId(),
                                                AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                customerId, getFee2(payment),
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", getPaymentType(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.putExtra("sumAmount", amount - getDiscountAmount(payment) + getFee(payment));
                                        if (getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                            intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                        }
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("TOPUP")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {
                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));
                                        // TOPUP leaves the fee out of the total: amount −
                                        // discount. Example: amount 50000, discount 2000 gives
                                        // 48000. The fee label is fixed to the default text.
                                        int sumAmount = (int) amount - getDiscountAmount(payment);
                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                getPaymentName(payment), "Miễn phí",
                                                getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment),
                                                DeviceUtils.getProviderName(getPhone(payment)),
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        // paymentType is sent as the literal type, not the value
                                        // from getPaymentType.
                                        intent.putExtra("paymentType", "TOPUP");
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else {
                                        // Any status other than "0" and "1" reaching here is a
                                        // failure, and the tick returns after the dialog.
                                        if (response.getStatus() != null && !response.getStatus().equals("0")
                                                && !response.getStatus().equals("1")) {
                                            setPayTransId(payment, response.getTransactionId());
                                            getCountDownTimer(payment).cancel();
                                            PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                            payment.parseAmount(getPaymentUrl(payment));

                                            MessageDialog msgDialog = getMessageDialog(payment);
                                            msgDialog.setMessage("Giao dịch không thành công");
                                            msgDialog.setOnClickAction(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    finish();
                                                }
                                            });
                                            msgDialog.show();
                                            return;
                                        }
                                        if (!getPaymentType(payment).equalsIgnoreCase("KPLUS")) {
                                            return;
                                        }
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                            PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                            isFinish = true;
                                            try {
                                                getCountDownTimer(payment).cancel();
                                            } catch (Exception e) {
                                            }
                                            PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                            payment.parseAmount(getPaymentUrl(payment));
                                            if (getFee(payment) > 0) {
                                                try {
                                                    feeText = getCurrencyFormat(payment).format(getFee(payment)) + "đ";
                                                } catch (Exception ignored) {
                                                }
                                            }

                                            int sumAmout = getFee(payment) + ((int) amount - getDiscountAmount(payment));
                                            TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                    getPaymentName(payment),
                                                    feeText,
                                                    getDiscountAmount(payment),
                                                    response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    getInquirePartnerResponse(payment).getPaymentCode(),
                                                    getFee2(payment),
                                                    (int) amount, 1);

                                            Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(payment));
                                            intent.putExtra("paymentType", getPaymentType(payment));
                                            intent.putExtra("bankCode", getBankCode(payment));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            payment.startActivity(intent);
                                            return;
                                        }
                                        if (response.getStatus() == null || !response.getStatus().equals("98")) {
                                            if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                            return;
                                        }
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("BUYCARD")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        // Stays empty when the payload is missing or does not
                                        // parse. The result screen still opens, with an empty card
                                        // list.
                                        List<CardDetail> resultList = new ArrayList<>();
                                        try {
                                            getCountDownTimer(payment).cancel();

                                            // An empty or null payload skips parsing.
                                            if (!TextUtils.isEmpty(response.getResponseData())) {

                                                // The anonymous TypeToken subclass keeps the generic
                                                // List<CardDetail> type for Gson. Passing List.class
                                                // would yield untyped maps instead of CardDetail
                                                // objects.
                                                Type type = new TypeToken<List<CardDetail>>() {
                                                }.getType();

                                                if (type != null) {
                                                    resultList = new Gson().fromJson(response.getResponseData(), type);

                                                    try {
                                                        if (resultList != null && resultList.size() > 0) {
                                                            // payTransId packs only the first card, as
                                                            // "#serial#pin#expiry". Example: serial S1, pin P1,
                                                            // expiry E1 give "#S1#P1#E1".
                                                            setPayTransId(payment, "#" + resultList.get(0).getSerial() + "#" + resultList.get(0).getPinCode() + "#" + resultList.get(0).getExpiredDate());
                                                        }
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {

                                        }


                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        // As for TOPUP, the total excludes the fee and the fee
                                        // label is the default text.
                                        int sumAmount = (int) amount - getDiscountAmount(payment);
                                        // This branch passes the date formatted by formatDate
                                        // rather than formatDateTime.
                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                getPaymentName(payment), "Miễn phí",
                                                getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDate(AppUtils.currentTimestamp()),
                                                getCustomerName(payment),
                                                DeviceUtils.getProviderName(getPhone(payment)),
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "BUYCARD");
                                        intent.putExtra("bankCode", getBankCode(payment));


                                        Bundle bundle = new Bundle();
                                        // Gson builds an ArrayList for a List type, and ArrayList
                                        // is Serializable, so the cast holds for parsed lists and
                                        // the empty default.
                                        bundle.putSerializable("listCards", (Serializable) resultList);
                                        intent.putExtra("BUNDLE", bundle);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog firstDialog = getMessageDialog(payment);
                                        firstDialog.setMessage("Giao dịch không thành công");
                                        firstDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        firstDialog.show();

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }

                                } else if (getPaymentType(payment).equalsIgnoreCase("CYLAZO")) {
                                    // CYLAZO shares the success, pending and failure layout of the
                                    // shared path. It differs in how the total and the fee label
                                    // are built.
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {

                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        // The total is clamped at 0 when the discount exceeds
                                        // amount plus fee. Example: amount 10000, discount 15000,
                                        // fee 0 gives −5000, so 0 is shown.
                                        int sumAmount = 0;
                                        if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                            sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                        }

                                        // The fee is passed as a plain number string, without the
                                        // currency format used on the shared path.
                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                getPaymentName(payment),
                                                String.valueOf(getFee(payment)),
                                                getDiscountAmount(payment), response.getTransactionId(),
                                                AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment), "CYLAZO",
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "CYLAZO");

                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        // The CYLAZO result screen needs the student data along
                                        // with the history and inquiry details.
                                        intent.putExtra("studentVina", getStudentVina(payment));
                                        intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("VBI")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {

                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));


                                        // Same clamped total as CYLAZO: negative results become 0.
                                        int sumAmount = 0;
                                        if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                            sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                        }

                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                getPaymentName(payment),
                                                String.valueOf(getFee(payment)),
                                                getDiscountAmount(payment), response.getTransactionId(),
                                                AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment), "VBI",
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VBI");
                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        // The VBI data is forwarded for the result screen.
                                        intent.putExtra("vbiData", getVbiData(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("HTVC")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {
                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));
                                        // Same clamped total as CYLAZO, with the fee passed
                                        // unformatted.
                                        int sumAmount = 0;
                                        if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                            sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                        }
                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                getPaymentName(payment),
                                                String.valueOf(getFee(payment)),
                                                getDiscountAmount(payment), response.getTransactionId(),
                                                AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment), "HTVC",
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "HTVC");
                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("VNSHOP")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {

                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        // Same clamped total as CYLAZO.
                                        int sumAmout = 0;
                                        if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                            sumAmout = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                        }

                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                getPaymentName(payment),
                                                String.valueOf(getFee(payment)),
                                                getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment), "VNSHOP",
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VNSHOP");
                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("GALMEVIK")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));
                                        // Same clamped total as CYLAZO.
                                        int sumAmount = 0;
                                        if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                            sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                        }
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                sumAmount,
                                                getPaymentName(payment),
                                                String.valueOf(getFee(payment)),
                                                getDiscountAmount(payment),
                                                response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment),
                                                "GALMEVIK",
                                                (int) amount, 1);
                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "GALMEVIK");
                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("VSMT")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {

                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        // Same clamped total as CYLAZO.
                                        int sumAmout = 0;
                                        if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                            sumAmout = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                        }

                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                getPaymentName(payment),
                                                String.valueOf(getFee(payment)),
                                                getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment), "VSMT",
                                                (int) amount, 1);

                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VSMT");
                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        // The water company is forwarded here without a null
                                        // check, unlike the WATER branch.
                                        intent.putExtra("waterCompany", getWaterCompany(payment));
                                        intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("VNA")) {
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {
                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) amount - getDiscountAmount(payment),
                                                getPaymentName(payment),
                                                PaymentHelper.formatAmount(getCurrencyFormat(payment), getFee(payment), new StringBuilder(), " đ"),
                                                getDiscountAmount(payment),
                                                response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment),
                                                "VNA",
                                                (int) amount, 1);
                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VNA");
                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else if (getPaymentType(payment).equalsIgnoreCase("GREENHOUSE")) {

                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                        PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                        isFinish = true;
                                        try {
                                            getCountDownTimer(payment).cancel();
                                        } catch (Exception ignored) {
                                        }
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                        payment.parseAmount(getPaymentUrl(payment));
                                        // The total excludes the fee (amount − discount). Example:
                                        // 200000 − 10000 = 190000. The fee label uses the currency
                                        // format with a " đ" suffix.
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) amount - getDiscountAmount(payment),
                                                getPaymentName(payment),
                                                PaymentHelper.formatAmount(getCurrencyFormat(payment), getFee(payment), new StringBuilder(), " đ"),
                                                getDiscountAmount(payment),
                                                response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                getCustomerName(payment),
                                                "GREENHOUSE",
                                                (int) amount, 1);
                                        Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "GREENHOUSE");
                                        intent.putExtra("historyDetail", getHistoryDetail(payment));
                                        intent.putExtra("bankCode", getBankCode(payment));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        payment.startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        /*Pending*/
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        BaseDialog pendingDialog = getPendingDialog(payment);
                                        pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        pendingDialog.show();
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                            && !response.getStatus().equals("1")) {
                                        setPayTransId(payment, response.getTransactionId());
                                        getCountDownTimer(payment).cancel();
                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                        payment.parseAmount(getPaymentUrl(payment));

                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else {
                                    // A type with no branch here stops polling and shows the
                                    // unsupported-type message. The URL's STATUS token becomes 2.
                                    setPayTransId(payment, response.getTransactionId());
                                    getCountDownTimer(payment).cancel();

                                    // The progress indicator may be absent, so it is checked
                                    // before hiding.
                                    if (getProgressDialog(payment) != null) {
                                        getProgressDialog(payment).hideLoading();
                                    }
                                    // A missing payment URL or a parse error is ignored so the
                                    // dialog still appears.
                                    try {
                                        setPaymentUrl(payment, getPaymentUrl(payment).replace("STATUS", "2"));
                                        payment.parseAmount(getPaymentUrl(payment));
                                    } catch (Exception e) {
                                    }
                                    MessageDialog msgDialog = getMessageDialog(payment);
                                    msgDialog.setMessage("Loại thanh toán không có!");
                                    msgDialog.setOnClickAction(new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            finish();
                                        }
                                    });
                                    msgDialog.show();
                                }
                            } else {
                                // The status query failed or came back without errorCode "00".
                                // Polling ends on the first such answer instead of retrying. The
                                // payment URL's STATUS token becomes 2, and acknowledging the
                                // dialog closes this screen.
                                getCountDownTimer(payment).cancel();
                                try {
                                    setPaymentUrl(payment, getPaymentUrl(payment).replace("STATUS", "2"));
                                    payment.parseAmount(getPaymentUrl(payment));
                                } catch (Exception e) {
                                }
                                if (getProgressDialog(payment) != null) {
                                    getProgressDialog(payment).hideLoading();
                                }
                                // If a success was already handled, the failure dialog is not
                                // shown.
                                if (isFinish) {
                                    return;
                                }
                                MessageDialog msgDialog = getMessageDialog(payment);
                                msgDialog.setMessage("Giao dịch không thành công");
                                msgDialog.setOnClickAction(new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        finish();
                                    }
                                });
                                msgDialog.show();
                            }
                        }
                    }

                    // Reached only when 30 s pass without any branch cancelling. That happens only
                    // while the last status was "0", "1" or null with errorCode "00". Status "1"
                    // is reported as pending through contactDialog, with the result string's
                    // STATUS token set to -2. Anything else is reported as failure through
                    // okDialog, with the token set to 2.
                    @Override
                    public void onFinish() {
                        // The loading shown when polling began is hidden first, whichever dialog
                        // follows.
                        LoadingIndicator indicator = loadingDialog24;
                        if (indicator != null) {
                            indicator.hideLoading();
                        }

                        BaseDialog b;
                        if (response.getStatus() != null && response.getStatus().equals("1")) {
                            // String.replace swaps every literal STATUS in resultData. Once
                            // replaced the token is gone, so a later replace on the same string
                            // changes nothing; only the first outcome written sticks.
                            resultData = resultData.replace("STATUS", "-2");
                            contactDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                            b = contactDialog;
                        } else {
                            resultData = resultData.replace("STATUS", "2");
                            MessageDialog msgDialog = okDialog;
                            // The OK button is relabelled and made visible only when the dialog
                            // already holds one.
                            Button okButton = msgDialog.okButton;
                            if (okButton != null) {
                                okButton.setText("Bỏ qua");
                                msgDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            // The title comes from the app_name string of the com.telviren.idg.sdk
                            // resources.
                            msgDialog.setTitle(ActivityWebviewPayment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                            msgDialog.setMessage("Giao dịch không thành công");
                            b = msgDialog;
                            ActionCallback callback = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    finish();
                                }
                            };
                            msgDialog.okButton.setOnClickListener(new MessageDialog.ActionClickListener(msgDialog, callback));
                        }
                        b.show();


                        try {
                            // parseAmount reads resultData only after its STATUS token is set. A
                            // parse error is ignored, so the dialog already shown stays up.
                            parseAmount(resultData);
                        } catch (Exception e) {
                        }


                    }
                };
                // CountDownTimer calls onTick right after start and then every 5 s, so up to six
                // status queries run before onFinish at 30 s. Every outcome branch calls cancel(),
                // which also keeps onFinish from running.
                countDownTimer.start();

            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                loadingDialog24.showLoading();
                view.loadUrl("");

                Log.e("PAYLOG2", "that bai: ");
                loadingDialog24.hideLoading();
                try {
                    // A parse error is ignored so the failure dialog is still shown.
                    resultData = resultData.replace("STATUS", "2");
                    parseAmount(resultData);
                } catch (Exception e) {

                }

                MessageDialog msgDialog = okDialog;
                msgDialog.setMessage("Giao dịch không thành công!");
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        finish();
                    }
                };
                // The OK click is routed through ActionClickListener so the callback closes the
                // activity.
                msgDialog.okButton.setOnClickListener(new MessageDialog.ActionClickListener(msgDialog, callback));
                msgDialog.show();
            }
        }


    }

    private class SslProceedListener implements DialogInterface.OnClickListener {
        private SslErrorHandler errorHandler;

        public SslProceedListener(SslErrorHandler handler) {
            errorHandler = handler;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            errorHandler.proceed();
        }
    }

    /**
     * Answers the WebView's SSL prompt with cancel(), which stops loading the page whose
     * certificate failed.
     */
    private class SslCancelListener implements DialogInterface.OnClickListener {
        private SslErrorHandler errorHandler;

        public SslCancelListener(SslErrorHandler handler) {
            errorHandler = handler;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The handler must receive exactly one answer; this click gives it.
            errorHandler.cancel();
        }
    }
}
