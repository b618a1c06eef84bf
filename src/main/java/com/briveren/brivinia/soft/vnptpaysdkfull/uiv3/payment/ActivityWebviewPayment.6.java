package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import com.datetime.util.DateTimeUtils;
import com.dialog.widget.base.BaseDialog;
import com.dialog.widget.base.LoadingDialog;
import com.dialog.widget.base.LoadingIndicator;
import com.dialog.widget.base.MessageDialog;
import com.dialog.widget.base.listener.ActionCallback;
import app.payment.bank.CheckTransactionTask;
import app.config.DeviceUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Hosts the payment gateway web page. The fields below are shared with the web view client and the
 * polling timer, which read and write them directly.
 */
public class ActivityWebviewPayment extends BaseActivity implements View.OnTouchListener {

    public CountDownTimer countDownTimer;
    public VietNamAirlineData vietNamAirlineData;
    public GetVnpDataConfigDataDetail vnpDataConfigDetail;
    public CylaZoStudent cylaZoStudent;
    public BookingBusSuccess bookingBusSuccess;
    public VbiData vbiData;
    public String extraInfo;
    public String extraValue;
    /**
     * Groups thousands with no decimals. In a locale that uses commas, 1234567 formats as
     * "1,234,567".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Stays 0 until it is set. Success paths narrow it to int when building the result, so it must
     * fit in that range.
     */
    public long amount = 0;
    public BillDetail billDetail;
    public LoadingDialog loadingDialog24 = null;
    /**
     * Holds the text whose "STATUS" placeholder is filled in on the failure redirect and at
     * timeout. It starts empty rather than null, so replace can always be called on it.
     */
    public String resultData = "";
    public String callbackUrl = "";

    // Intercepts the payment gateway redirects; after a success redirect it polls the
    // transaction status and opens the matching result screen or message.
    public class PaymentWebViewClient extends WebViewClient {

        /**
         * Only two kinds of URL are intercepted: the success redirects, which start polling, and
         * the failure page, which reports status 2 at once. Every other URL is reloaded in the
         * same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-negative value from the helper takes the success path. Both the app scheme
            // redirect and the gateway success page are passed to it for matching.
            if (PaymentHelper.logIndexOf(url, "app://pay.example/thanh-cong",
                    PaymentHelper.concat3("url: ", url, " indexof: "), "PAYTRACE", "paymentgw/success.html") >= 0) {
                // transaction success
                view.loadUrl("");
                // Same precondition: loadingDialog24 must be non-null by the time the success
                // redirect is seen. A new timer is created and assigned to countDownTimer on every
                // success redirect.
                loadingDialog24.d();
                // The timer runs for 30000 ms and ticks every 5000 ms. Android calls onTick once
                // straight away from start(), so there are roughly six status polls before
                // onFinish. Every branch that reaches a final answer cancels the timer, which
                // stops later ticks and onFinish.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    public boolean handled = false;
                    public CheckTransactionStatusResponseV2 result;
                    public List<CardDetail> listCardDetails = new ArrayList<>();

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // handled is set only on the status "2" path of each payment type, just
                        // before the result screen opens. A tick that is still queued after that
                        // point does nothing, so the success screen is never started twice and the
                        // result URL is not posted again.
                        if (!handled) {
                            try {
                                // poll the transaction status
                                String requestCode = getRequestCode(ActivityWebviewPayment.this);
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(requestCode);
                                setCheckTask(ActivityWebviewPayment.this, new CheckTransactionTask(request));
                                // get() waits for the check task to finish, so each tick decides
                                // on the answer from that poll. result is a field of the timer,
                                // not a local variable. If this call throws, result keeps the
                                // previous tick's value, and on the first tick it stays null.
                                result = new Gson().fromJson((String) getCheckTask(ActivityWebviewPayment.this)
                                        .execute(new String[0]).get(), CheckTransactionStatusResponseV2.class);
                                Log.e("PAYDEBUG", "====result: " + result);
                                if (result != null)
                                    Log.e("PAYDEBUG", "====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            } catch (ExecutionException ex) {
                                ex.printStackTrace();
                            }
                            String resultMsg;
                            // The outer test checks only the error code of the check call,
                            // case-insensitively against "00". Any other code, a null code or a
                            // null result goes to the else branch near the end. That branch
                            // cancels the timer on the first such poll, so one bad poll ends the
                            // wait.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {

                                // success
                                Log.e("PAYDEBUG", "====paymentType: " + getPaymentType(ActivityWebviewPayment.this));
                                // The payment type must be non-null once the error code is "00".
                                // It is compared case-insensitively, and the first matching branch
                                // wins.
                                if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUYCARD")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        // A failure while cancelling the timer or parsing the
                                        // cards is ignored, so the status is still posted and the
                                        // result screen still opens.
                                        try {
                                            // Here, unlike the other payment types, cancel() sits
                                            // inside the same try as the card parsing. If cancel()
                                            // throws, the parsing is skipped and the card list
                                            // keeps its earlier value, which is empty on the first
                                            // success. The result screen still opens after the
                                            // catch.
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                            // parse card
                                            if (!TextUtils.isEmpty(result.getResponseData())) {
                                                Type type = new TypeToken<List<CardDetail>>() {
                                                }.getType();
                                                if (type != null) {
                                                    // Gson builds the list from the response text, using
                                                    // the element type captured by the TypeToken. A JSON
                                                    // "null" body yields null here. An empty array
                                                    // leaves the transaction id unchanged.
                                                    listCardDetails = new Gson().fromJson(result.getResponseData(), type);
                                                    if (listCardDetails != null && listCardDetails.size() > 0) {
                                                        // Only the first card in the list is folded into the
                                                        // transaction id, using "#" before each part. For
                                                        // example, serial "S1", PIN "P2" and expiry "E3"
                                                        // give "#S1#P2#E3". The full list is still passed to
                                                        // the result screen in the bundle below.
                                                        String pin = "#" + listCardDetails.get(0).getSerial() + "#"
                                                                + listCardDetails.get(0).getPinCode() + "#" + listCardDetails.get(0).getExpiredDate();
                                                        setTransactionId(ActivityWebviewPayment.this, pin);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Status codes used across this class: 0 after status "2",
                                        // -2 after status "98" or a timed-out "1", and 2 on any
                                        // failure.
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        // The cast applies to amount before the subtraction, so
                                        // amount must fit in an int. For example, amount 100000
                                        // with discount 5000 gives 95000. The same pattern is used
                                        // by the other branches that take amount minus discount.
                                        int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        int discountNum = getDiscount(ActivityWebviewPayment.this);
                                        String transactionId = result.getTransactionId();
                                        // This success path formats the time with formatDate,
                                        // while every other branch uses formatDateTime.
                                        String dateTime = DateTimeUtils.formatDate(DateTimeUtils.currentTimestamp());
                                        String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                        String carrier = DeviceUtils.getProviderName(getPhoneNumber(ActivityWebviewPayment.this));
                                        TopupSuccess topupSuccess = new TopupSuccess(amountAfterDiscount, customerName, "Miễn phí",
                                                discountNum, transactionId,
                                                dateTime, serviceCode,
                                                carrier, (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "BUYCARD");
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        Bundle bundle = new Bundle();
                                        // The cast holds because the list is either the initial
                                        // ArrayList or one built by Gson, which produces an
                                        // ArrayList for a List type. The cards are nested under
                                        // the key "BUNDLE" inside the extras, not stored as a
                                        // top-level extra.
                                        bundle.putSerializable("listCards", (Serializable) listCardDetails);
                                        intent.putExtra("BUNDLE", bundle);
                                        // NEW_TASK together with CLEAR_TASK clears the current
                                        // task before the result screen starts. The result screen
                                        // becomes the root, and Back does not return to this web
                                        // view. Every success branch uses the same flags.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        // The gateway transaction id is stored before the timer is
                                        // cancelled and the status is written. Later code
                                        // therefore sees the id even though no result screen with
                                        // it is built here.
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        // This return ends only the current tick, not the wait.
                                        // The timer is still running, so the next tick polls
                                        // again. If no later poll settles the status, onFinish
                                        // decides the outcome when the 30 seconds run out.
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("TOPUP")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        int discountNum = getDiscount(ActivityWebviewPayment.this);
                                        String transactionId = result.getTransactionId();
                                        String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                        String carrier = DeviceUtils.getProviderName(getPhoneNumber(ActivityWebviewPayment.this));
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                amountAfterDiscount,
                                                customerName,
                                                "Miễn phí",
                                                discountNum,
                                                transactionId,
                                                dateTime,
                                                serviceCode,
                                                carrier,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        // The result screen receives a fixed upper-case type,
                                        // whatever case the stored type had, because the match
                                        // above ignores case.
                                        intent.putExtra("paymentType", "TOPUP");
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("KPLUS")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        String serviceFeeStr;
                                        // A positive fee is formatted with the fee format plus
                                        // "đ". Zero, a negative fee, or a formatting error all
                                        // fall back to the same fixed label.
                                        if (getServiceFee(ActivityWebviewPayment.this) > 0) {
                                            try {
                                                serviceFeeStr = getFeeFormat(ActivityWebviewPayment.this)
                                                        .format(getServiceFee(ActivityWebviewPayment.this)) + "đ";
                                            } catch (Exception e) {
                                                serviceFeeStr = "Miễn phí";
                                            }
                                        } else {
                                            serviceFeeStr = "Miễn phí";
                                        }
                                        int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                        // The fee is added on top of the discounted amount. For
                                        // example, 100000 - 5000 + 2000 gives 97000. There is no
                                        // clamp here, so a discount larger than amount plus fee
                                        // gives a negative total.
                                        int sumFinal = getServiceFee(ActivityWebviewPayment.this) + amountAfterDiscount;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        int discountNum = getDiscount(ActivityWebviewPayment.this);
                                        String transactionId = result.getTransactionId();
                                        String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        // Same precondition: the partner response must be set
                                        // before a success in this branch, because its payment
                                        // code is read without a null check.
                                        String paymentCode = getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                        String fallbackText = getFallbackText(ActivityWebviewPayment.this);
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                sumFinal,
                                                customerName,
                                                serviceFeeStr,
                                                discountNum,
                                                transactionId,
                                                dateTime,
                                                paymentCode,
                                                fallbackText,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(ActivityWebviewPayment.this));
                                        // The payment type is passed through as stored, so its
                                        // case is preserved. Most other branches pass an
                                        // upper-case constant instead.
                                        intent.putExtra("paymentType", getPaymentType(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        BaseDialog pendingDialog = getBaseDialog(ActivityWebviewPayment.this);
                                        // For status "98" this type shows a dialog in place,
                                        // instead of opening the result screen. The status has
                                        // already been written and posted as -2 before the dialog
                                        // appears.
                                        pendingDialog.f("Giao d\u1ecbch \u0111ang \u0111\u01b0\u1ee3c ch\u1edd x\u1eed l\u00fd, vui l\u00f2ng li\u00ean h\u1ec7 v\u1edbi s\u1ed1 t\u1ed5ng \u0111\u00e0i ch\u0103m s\u00f3c kh\u00e1ch h\u00e0ng 18000000 (nh\u00e1nh 6) \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin.");
                                        pendingDialog.h();
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        MessageDialog failDialog = getMessageDialog(ActivityWebviewPayment.this);
                                        failDialog.f("Giao dịch không thành công");
                                        // When the callback's a() is invoked, this activity
                                        // finishes. The failure has already been written as status
                                        // 2 and posted before the dialog is built.
                                        failDialog.j(new ActionCallback() {
                                            @Override
                                            public void a() {
                                                ActivityWebviewPayment.this.finish();
                                            }
                                        });
                                        failDialog.h();
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("GALMEVIK")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        // The total is clamped at zero and then narrowed to int
                                        // for the result object. For example, amount 10000,
                                        // discount 15000 and fee 0 give -5000, which becomes 0.
                                        // Amount 100000, discount 5000 and fee 2000 give 97000.
                                        // The getters are called twice, once for the test and once
                                        // for the value.
                                        long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        // The fee goes into the result as plain digits, with no
                                        // grouping or currency suffix. For example, 2000 becomes
                                        // "2000", not the formatted label used in the fee-aware
                                        // branches.
                                        String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                        int discountNum = getDiscount(ActivityWebviewPayment.this);
                                        String transactionId = result.getTransactionId();
                                        String invoiceDate = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                        String serviceDescription = "GALMEVIK";
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) sumFinal,
                                                customerName,
                                                serviceFee,
                                                discountNum,
                                                transactionId,
                                                invoiceDate,
                                                serviceCode,
                                                serviceDescription,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "GALMEVIK");
                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("GREENHOUSE")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        // In this branch the fee text comes from the shared number
                                        // formatter with a " đ" suffix. A zero fee therefore still
                                        // goes through the formatter rather than being replaced
                                        // with a fixed label.
                                        String feeText = PaymentHelper.formatNumberToString(
                                                getFeeFormat(ActivityWebviewPayment.this),
                                                getServiceFee(ActivityWebviewPayment.this),
                                                new StringBuilder(),
                                                " đ"
                                        );
                                        int discountAmount = getDiscount(ActivityWebviewPayment.this);
                                        String transactionId = result.getTransactionId();
                                        String transactionDateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                        String carrierName = "GREENHOUSE";
                                        TopupSuccess successInfo = new TopupSuccess(
                                                amountAfterDiscount,
                                                customerName,
                                                feeText,
                                                discountAmount,
                                                transactionId,
                                                transactionDateTime,
                                                serviceCode,
                                                carrierName,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", successInfo);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "GREENHOUSE");
                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTV")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                        // The discount passed to the result object is fixed at 0,
                                        // even though sumFinal above already subtracts the
                                        // discount.
                                        int discountAmount = 0;
                                        String transactionId = result.getTransactionId();
                                        String processDate = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        // The partner response must be non-null for this type, or
                                        // the success path throws after the result has already
                                        // been posted.
                                        String paymentCode = getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                        String carrierName = getFallbackText(ActivityWebviewPayment.this);
                                        // The last constructor argument is 0 here, while every
                                        // other success branch passes 1.
                                        TopupSuccess topupInfo = new TopupSuccess(
                                                (int) sumFinal,
                                                customerName,
                                                serviceFee,
                                                discountAmount,
                                                transactionId,
                                                processDate,
                                                paymentCode,
                                                carrierName,
                                                (int) amount, 0);
                                        Intent resultIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        resultIntent.putExtra("topupSuccess", topupInfo);
                                        resultIntent.putExtra("paymentResult", true);
                                        resultIntent.putExtra("paymentType", "MYTV");
                                        resultIntent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        resultIntent.putExtra("provinceId", getProvinceId(ActivityWebviewPayment.this));
                                        resultIntent.putExtra("serviceType", getServiceType(ActivityWebviewPayment.this));
                                        resultIntent.putExtra("mytvnetIntent", getMytvNetIntent(ActivityWebviewPayment.this));
                                        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(resultIntent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("CYLAZO")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                        int discountNum = getDiscount(ActivityWebviewPayment.this);
                                        String transactionId = result.getTransactionId();
                                        String invoiceDate = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                        String serviceDescription = "CYLAZO";
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) sumFinal,
                                                customerName,
                                                serviceFee,
                                                discountNum,
                                                transactionId,
                                                invoiceDate,
                                                serviceCode,
                                                serviceDescription,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "CYLAZO");
                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.putExtra("studentVina", getStudentVina(ActivityWebviewPayment.this));
                                        intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                        intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if ((getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VBI"))) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        String feeDescription = getServiceFee(ActivityWebviewPayment.this) + "";
                                        int discountNum = getDiscount(ActivityWebviewPayment.this);
                                        String idOrder = result.getTransactionId();
                                        String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        // Despite its name, this variable holds the service code
                                        // and goes into the seventh constructor slot. The gateway
                                        // transaction id is in idOrder, which goes into the fifth
                                        // slot, as in the other branches.
                                        String transactionId = getServiceCode(ActivityWebviewPayment.this);


                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) sumFinal,
                                                customerName,
                                                feeDescription,
                                                discountNum,
                                                idOrder,
                                                dateTime,
                                                transactionId,
                                                "VBI",
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VBI");
                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.putExtra("vbiData", getVbiData(ActivityWebviewPayment.this));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("HTVC")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNSHOP")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        String feeInfo = getServiceFee(ActivityWebviewPayment.this) + "";
                                        int discount = getDiscount(ActivityWebviewPayment.this);
                                        String id = result.getTransactionId();
                                        String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                        String carrier;
                                        // The carrier label is the upper-case constant, whatever
                                        // the case of the stored payment type. It is reused as the
                                        // "paymentType" extra, so a stored "htvc" reaches the
                                        // result screen as "HTVC".
                                        carrier = getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("HTVC") ? "HTVC" : "VNSHOP";
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) sumFinal,
                                                customerName,
                                                feeInfo,
                                                discount,
                                                id,
                                                dateTime,
                                                serviceCode,
                                                carrier,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", carrier);
                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                        intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VSMT")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                        int discount = getDiscount(ActivityWebviewPayment.this);
                                        String idGd = result.getTransactionId();
                                        String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String billCode = getServiceCode(ActivityWebviewPayment.this);
                                        String carrier = "VSMT";
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) sumFinal,
                                                customerName,
                                                serviceFee,
                                                discount,
                                                idGd,
                                                dateTime,
                                                billCode,
                                                carrier,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VSMT");
                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.putExtra("waterCompany", getWaterCompany(ActivityWebviewPayment.this));
                                        intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                        intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        // The plate value is the payment code of the
                                        // electric-style partner response. That response must be
                                        // non-null when this type succeeds.
                                        String vehiclePlate = getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC") ? getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode() : "";
                                        long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                        int discount = getDiscount(ActivityWebviewPayment.this);
                                        String idGd = result.getTransactionId();
                                        String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String carrier = getFallbackText(ActivityWebviewPayment.this);
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) sumFinal,
                                                customerName,
                                                serviceFee,
                                                discount,
                                                idGd,
                                                dateTime,
                                                vehiclePlate,
                                                carrier,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", getPaymentType(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        intent.putExtra("sumAmount", amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this));
                                        if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                            intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                        }
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        BaseDialog pendingDialog = getBaseDialog(ActivityWebviewPayment.this);
                                        // As in the other dialog branch, a "98" status keeps this
                                        // activity open and shows a dialog. The result has already
                                        // been posted with status -2.
                                        pendingDialog.f("D\u1ecbch v\u1ee5 \u0111ang \u0111\u01b0\u1ee3c x\u1eed l\u00fd. B\u1ea1n vui l\u00f2ng \u0111\u1ee3i c\u1eadp nh\u1eadt. B\u1ea1n c\u00f3 th\u1ec3 g\u1ecdi ngay cho Hotline: 18000000 (nh\u00e1nh 6) \u0111\u1ec3 \u0111\u01b0\u1ee3c t\u01b0 v\u1ea5n. (Ph\u00ed d\u1ecbch v\u1ee5: 1.000\u0111/ph)");
                                        pendingDialog.h();
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        MessageDialog failDialog = getMessageDialog(ActivityWebviewPayment.this);
                                        failDialog.f("Giao dịch không thành công");
                                        // Same pattern as the other failure dialog: status 2 is
                                        // posted first, and the callback's a() finishes the
                                        // activity.
                                        failDialog.j(new ActionCallback() {
                                            @Override
                                            public void a() {
                                                ActivityWebviewPayment.this.finish();
                                            }
                                        });
                                        failDialog.h();
                                        return;
                                    } else {
                                        return;
                                    }
                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("WATER")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLVNPT")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("DALLENOR")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VIMO")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNA")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTVSELTCARE")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC_V2")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLORDER")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("QRCODE_TYPE1")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("FINANCE_CREDIT")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNTT")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MAFC")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUS")
                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNP_DATA")) {

                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                        PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                        handled = true;
                                        //success
                                        try {
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        } catch (Exception e) {
                                        }
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        String serviceFeeStr;
                                        if (getServiceFee(ActivityWebviewPayment.this) > 0) {
                                            try {
                                                serviceFeeStr = getFeeFormat(ActivityWebviewPayment.this).format(getServiceFee(ActivityWebviewPayment.this)) + "đ";
                                            } catch (Exception e) {
                                                serviceFeeStr = "Miễn phí";
                                            }
                                        } else {
                                            serviceFeeStr = "Miễn phí";
                                        }
                                        String customerId;
                                        if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC_V2")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLORDER")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("WATER")) {
                                            // These types read the customer id from the
                                            // electric-style partner response, which must be
                                            // non-null by this point.
                                            customerId = getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode();
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLVNPT")) {
                                            // The customer id comes from the data-config detail
                                            // when one is present. Otherwise it comes from the
                                            // partner response's payment code. If both are absent,
                                            // it is the empty string.
                                            customerId = getVnpDataConfigDetail(ActivityWebviewPayment.this) != null ? getVnpDataConfigDetail(ActivityWebviewPayment.this).getCustomerId()
                                                    : getInquirePartnerResponse(ActivityWebviewPayment.this) == null ? "" : getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTV")) {
                                            customerId = getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTVSELTCARE")) {
                                            customerId = getQrContent(ActivityWebviewPayment.this).d();
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("TOPUP") || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUYCARD")) {
                                            customerId = getServiceCode(ActivityWebviewPayment.this);
                                            // Besides choosing the customer id, this stores the
                                            // carrier derived from the phone number as a side
                                            // effect.
                                            setPhoneCarrier(ActivityWebviewPayment.this, DeviceUtils.getProviderName(getPhoneNumber(ActivityWebviewPayment.this)));
                                        } else {
                                            if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("FINANCE_CREDIT") ||
                                                    getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNTT") ||
                                                    getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MAFC") ||
                                                    getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC") ||
                                                    getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("KPLUS")) {
                                                customerId = getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode();
                                            } else {
                                                customerId = "";
                                            }
                                        }
                                        // Unlike the clamped totals used in the single-type
                                        // branches, this sum is not floored at zero. It also
                                        // narrows amount to int before the arithmetic.
                                        int sumFinal = (int) amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this);
                                        String customerName = getCustomerName(ActivityWebviewPayment.this);
                                        int discountNum = getDiscount(ActivityWebviewPayment.this);
                                        String transactionId = result.getTransactionId();
                                        String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                        String carrier = getFallbackText(ActivityWebviewPayment.this);
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                sumFinal,
                                                customerName,
                                                serviceFeeStr,
                                                discountNum,
                                                transactionId,
                                                dateTime,
                                                customerId,
                                                carrier,
                                                (int) amount, 1);
                                        Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", getPaymentType(ActivityWebviewPayment.this));
                                        intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                        // amount is a long, so this expression is a long and is
                                        // stored as a long extra. For example, 100000 - 5000 +
                                        // 2000 gives 97000L. Readers of "sumAmount" must read it
                                        // as a long.
                                        intent.putExtra("sumAmount", amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this));
                                        if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC_V2")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLORDER")) {
                                            intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                            intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("WATER")) {
                                            // The value stored under the water key comes from the
                                            // same accessor that the electric branches use.
                                            intent.putExtra("inquirePartnerWaterResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                            intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                            // The water company extra is added only when one is
                                            // set. Readers must allow for it being absent.
                                            if (getWaterCompany(ActivityWebviewPayment.this) != null) {
                                                intent.putExtra("waterCompany", getWaterCompany(ActivityWebviewPayment.this));
                                            }
                                            intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                            intent.putExtra("billingInquireResponse", getBillingInquireResponse(ActivityWebviewPayment.this));
                                            intent.putExtra("lstMonth", getMonthList(ActivityWebviewPayment.this));
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLVNPT") ||
                                                getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTV")) {
                                            intent.putExtra("provinceId", getProvinceId(ActivityWebviewPayment.this));
                                            intent.putExtra("serviceType", getServiceType(ActivityWebviewPayment.this));
                                            intent.putExtra("inquireResponse", getVnpDataConfigDetail(ActivityWebviewPayment.this));
                                            intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(ActivityWebviewPayment.this));
                                        } else {
                                            if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("DALLENOR")) {
                                                // The response data is parsed straight into the
                                                // success object without a null check. The result
                                                // object and the parsed success object both travel
                                                // to the result screen.
                                                DallenorPaymentSuccess dallenorPaymentSuccess = new Gson().fromJson(
                                                        result.getResponseData(), DallenorPaymentSuccess.class
                                                );
                                                intent.putExtra("dallenor", getDallenor(ActivityWebviewPayment.this));
                                                intent.putExtra("dallenorSuccess", dallenorPaymentSuccess);
                                            } else if (getPaymentType(ActivityWebviewPayment.this)
                                                    .equalsIgnoreCase("MYTVSELTCARE")) {
                                                intent.putExtra("inquirePartnerElectricResponse",
                                                        getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("qrContent", getQrContent(ActivityWebviewPayment.this));
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VIMO")) {
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("dataSeachTrain", getDataSearchTrain(ActivityWebviewPayment.this));
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNA")) {
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("vietNamAirlineData", getVietNamAirlineData(ActivityWebviewPayment.this));
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("QRCODE_TYPE1")) {
                                                intent.putExtra("checkQrCodeResponse", getCheckQrCodeResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("qrContent", getQrContent(ActivityWebviewPayment.this));
                                                intent.putExtra("checkQrRequest", getCheckQrRequest(ActivityWebviewPayment.this));
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("FINANCE_CREDIT") ||
                                                    getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNTT")) {
                                                intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                intent.putExtra("homeItem", getHomeItem(ActivityWebviewPayment.this));
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MAFC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                intent.putExtra("homeItem", getHomeItem(ActivityWebviewPayment.this));
                                                intent.putExtra("billDetailMafc", getBillDetailMafc(ActivityWebviewPayment.this));
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNP_DATA")) {
                                                intent.putExtra("buyVnpData", getBuyVnpData(ActivityWebviewPayment.this));
                                            } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUS")) {
                                                new BusResponseData();
                                                String ticketCode;
                                                // The parse is wrapped in a catch so that bad ticket
                                                // data never blocks the booking result screen.
                                                try {
                                                    if (result.getResponseData() != null) {
                                                        // The response holds an options field that is itself
                                                        // JSON, so it is parsed twice to reach the ticket
                                                        // code. A missing response or any parsing error
                                                        // gives an empty code.
                                                        ResponseData responseData = new Gson().fromJson(result.getResponseData(), ResponseData.class);
                                                        ticketCode = new Gson().fromJson(responseData.getOPTIONS(), OptionData.class)
                                                                .getData().getTicketCode();
                                                    } else {
                                                        ticketCode = "";
                                                    }
                                                } catch (Exception e) {
                                                    ticketCode = "";
                                                }
                                                // getTicketCode() can still return null after a
                                                // successful parse. A null code leaves the booking
                                                // unchanged, while an empty code is stored as it is.
                                                if (ticketCode != null) {
                                                    getBookingBusSuccess(ActivityWebviewPayment.this).setBusTicketCode(ticketCode);
                                                }
                                                intent.putExtra("bookingBusSuccess", getBookingBusSuccess(ActivityWebviewPayment.this));
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                            }
                                        }
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = getString(R.string.text_alert_cskh_error);
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                        resultMsg = "Giao dịch không thành công!";
                                        openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else {
                                    // unsupported payment type
                                    setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                    if (getLoadingIndicator(ActivityWebviewPayment.this) != null) {
                                        getLoadingIndicator(ActivityWebviewPayment.this).b();
                                    }
                                    try {
                                        // The placeholder is swapped by a plain replace on the
                                        // stored result URL, not through the helper used by the
                                        // known types. A failure here is swallowed, so the message
                                        // is still shown.
                                        setResultUrl(ActivityWebviewPayment.this, getResultUrl(ActivityWebviewPayment.this).replace("STATUS", "2"));
                                        postResult(getResultUrl(ActivityWebviewPayment.this));
                                    } catch (Exception e) {
                                    }
                                    resultMsg = "Loại thanh toán không có!";
                                }
                            } else {
                                // Reached when the result is null or its error code is not "00".
                                // The timer is cancelled before anything else, so no later tick
                                // can overwrite this outcome. The result URL then gets status 2
                                // and is posted. A failure while doing that is swallowed, so the
                                // message below is still shown.
                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                try {
                                    setResultUrl(ActivityWebviewPayment.this, getResultUrl(ActivityWebviewPayment.this).replace("STATUS", "2"));
                                    postResult(getResultUrl(ActivityWebviewPayment.this));
                                } catch (Exception e) {
                                }
                                if (getLoadingIndicator(ActivityWebviewPayment.this) != null) {
                                    getLoadingIndicator(ActivityWebviewPayment.this).b();
                                }
                                if (handled) {
                                    return;
                                }
                                resultMsg = "Giao dịch không thành công!";
                            }
                            // Shared tail for the unsupported-type branch and the bad-error-code
                            // branch. Every other branch has already returned before this point.
                            openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The loading dialog is read into a local variable and checked for null
                        // before use, because onFinish can run regardless of how the dialog was
                        // set up.
                        LoadingIndicator loadingIndicator = loadingDialog24;
                        if (loadingIndicator != null) {
                            loadingIndicator.b();
                        }
                        String message;
                        // onFinish runs only if no tick cancelled the timer. That means every poll
                        // had error code "00" and status "0", "1" or null, so result was assigned
                        // by the last tick. A status of "1" at timeout is reported as pending with
                        // -2. Status "0" or null is reported as a failure with 2.
                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            // String.replace swaps every occurrence of the literal text "STATUS"
                            // and returns a new string, which is stored back in the field. For
                            // example, "a=STATUS" becomes "a=-2". Once the placeholder is gone,
                            // any later replace on resultData has no effect.
                            resultData = resultData.replace("STATUS", "-2");
                            message = ActivityWebviewPayment.this.getString(R.string.text_alert_cskh_error);
                        } else {
                            resultData = resultData.replace("STATUS", "2");
                            message = "Giao dịch không thành công!";
                        }
                        openPaymentResult(ActivityWebviewPayment.this, message);
                        // Here the result screen is requested first and the result posted
                        // afterwards, the reverse of the tick branches. A posting failure is
                        // swallowed without affecting the message.
                        try {
                            postResult(resultData);
                        } catch (Exception e) {
                        }
                    }
                };
                countDownTimer.start();
                // Returning false lets the WebView go on loading the matched URL itself. The
                // polling result arrives later through the timer and does not depend on this
                // return value.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // loadingDialog24 starts as null and is never assigned in this class. It must be
                // set before a success or failure redirect arrives, or these calls throw before
                // any result is posted.
                loadingDialog24.d();
                view.loadUrl("");
                Log.e("PAYTRACE", "that bai: ");
                // The page is cleared and the loading dialog calls are made before the failure is
                // posted, as on the success path.
                loadingDialog24.b();
                try {

                    // replace result
                    resultData = resultData.replace("STATUS", "2");
                    postResult(resultData);
                } catch (Exception e) {
                }
                openPaymentResult(ActivityWebviewPayment.this, "Giao dịch không thành công!");
                // As on the success path, returning false leaves the matched URL to the WebView.
                // The result screen has already been requested on the line above.
                return false;
            }
            // Any URL that is neither a success nor a failure redirect is loaded explicitly in
            // this same view. Returning true tells the WebView that the host has taken care of the
            // URL, so it does not load it a second time.
            view.loadUrl(url);
            return true;
        }
    }

}
