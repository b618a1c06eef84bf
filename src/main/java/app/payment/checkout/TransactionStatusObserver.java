/*
 * Reacts to the result of a transaction status check as an RxJava Observer: the loading dialog
 * opens on subscribe and every terminal handler closes it if still showing. onNext routes by error
 * code: three session codes go to Utility.handleOtherSession, "00" builds and launches
 * ActivityPaymentResult with extras chosen by the confirm activity's paymentType, and any other
 * code goes back through onStatusChecked. The confirm activity reached through the callback is the
 * shared state here: its fields are read for extras, and topupSuccess and bookingBusSuccess are
 * changed in place before the result screen starts.
 */
package app.payment.checkout;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.OptionData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.ResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.confirm.CardDetailListToken;
import app.payment.confirm.TransactionStatusCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the transaction status check. Every path casts the callback to
 * TransactionStatusCallback, so only that type works here. Codes "111", "112" and "900" are checked
 * before the cast; with a null callback nothing is reported.
 */
public class TransactionStatusObserver implements Observer<CheckTransactionStatusResponseV2> {

    /**
     * Every handler calls it without a null check, so a non-null dialog is a precondition.
     */
    private final LoadingDialog loadingDialog;
    /**
     * Typed as the empty PaymentCallback interface but only used through
     * TransactionStatusCallback's activity field and onStatusChecked.
     */
    private final PaymentCallback callback;

    public TransactionStatusObserver(LoadingDialog loadingDialog, PaymentCallback callback) {
        this.loadingDialog = loadingDialog;
        this.callback = callback;
    }

    /**
     * Shows the dialog before any result arrives; the Disposable is not kept, so this observer has
     * no way to cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
        loadingDialog.show();
    }

    /**
     * Example: errorCode "00" with paymentType "water" matches the WATER branch
     * case-insensitively, adds the water extras and starts the result screen; errorCode "05" hands
     * the response to onStatusChecked unchanged.
     */
    @Override
    public void onNext(CheckTransactionStatusResponseV2 response) {
        // The isShowing guard lets onNext followed by onComplete run without dismissing twice.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // A null response or a null error code goes to the last branch, which reports null to
        // onStatusChecked, the same signal onError sends.
        if (response != null && response.getErrorCode() != null) {
            // These codes skip both the result screen and onStatusChecked; only the code string
            // and the callback's activity reach handleOtherSession.
            if (response.getErrorCode().equals("111") || response.getErrorCode().equals("112") || response.getErrorCode().equals("900")) {
                if (callback != null) {
                    String errorCode = response.getErrorCode();
                    Utility.handleOtherSession(((TransactionStatusCallback) callback).activity, errorCode);
                }
            } else {
                if (callback != null) {
                    // Only an exact "00" counts as success; any other code, including differently
                    // cased or padded ones, goes to onStatusChecked.
                    if (response.getErrorCode().equals("00")) {
                        // The balance is saved before any parsing, so it is stored even when a
                        // later step throws and the failure screen is shown instead.
                        Utility.saveTransactionAmount(response.getAvailableBalance());
                        TransactionStatusCallback statusCallback = (TransactionStatusCallback) callback;
                        ActivityPaymentOtpConfirm activity = statusCallback.activity;
                        // Any exception while building the intent, such as from JSON parsing or a
                        // field being absent on the activity, is caught below and becomes the
                        // system error result instead of a crash.
                        try {
                            Utility.hideKeyboard(activity, activity.getCurrentFocus());
                            // The outer responseData is a JSON string parsed into DebitObject; its
                            // transactionId goes into topupSuccess and its own nested responseData
                            // feeds the BUYCARD and DALLENOR branches.
                            DebitObject debitObject = new Gson().fromJson(response.getResponseData(), DebitObject.class);
                            PaymentLogger.log("FENBENO-DEV", Log.DEBUG, "Thanh cong");
                            Intent intent = new Intent(activity, ActivityPaymentResult.class);
                            // topupSuccess is changed in place on the activity before it is put in
                            // the intent, so the extra carries the new transaction id.
                            activity.topupSuccess.setTransactionId(debitObject.getTransactionId());
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("topupSuccess", activity.topupSuccess);
                            intent.putExtra("paymentType", activity.paymentType);
                            intent.putExtra("sumAmountGiftCard", activity.sumAmountGiftCard);
                            // Branches are tried in order and compared case-insensitively; a type
                            // that matches none still gets the four common extras above and the
                            // result screen starts.
                            String paymentType = activity.paymentType;
                            if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                // Starts as an empty list so listCards is always present, even
                                // when the nested data is empty or the token yields no type.
                                List list = new ArrayList<>();
                                if (!TextUtils.isEmpty(debitObject.getResponseData())) {
                                    // Gson needs a reflected Type to build a generic list; the
                                    // token object supplies it.
                                    Type type = new CardDetailListToken().getType();
                                    if (type != null) {
                                        list = (List) new Gson().fromJson(debitObject.getResponseData(), type);
                                    }
                                }
                                // The card list travels in a nested Bundle under "BUNDLE" rather
                                // than as a direct extra, so a reader must look it up inside that
                                // bundle.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("listCards", (Serializable) list);
                                intent.putExtra("BUNDLE", bundle);
                            } else if (paymentType.equalsIgnoreCase("GALMEVIK") || paymentType.equalsIgnoreCase("GREENHOUSE")) {
                                intent.putExtra("historyDetail", activity.historyDetail);
                            } else if (paymentType.equalsIgnoreCase("VNA")) {
                                intent.putExtra("historyDetail", activity.historyDetail);
                                intent.putExtra("vietNamAirlineData", activity.vietNamAirlineData);
                            } else if (paymentType.equalsIgnoreCase("VIETLOTT")) {
                                intent.putExtra("historyDetail", activity.historyDetail);
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")
                                    || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                    || paymentType.equalsIgnoreCase("BILLORDER")) {
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                                // customerId copies the payment code of partnerElectricResponse,
                                // so that response must be set on the activity for these types or
                                // the failure screen is shown.
                                intent.putExtra("customerId", activity.partnerElectricResponse.getPaymentCode());
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                // WATER sends partnerElectricResponse under the water-specific
                                // key, and adds waterCompany only when it is set, whereas VSMT
                                // puts waterCompany even when null.
                                intent.putExtra("inquirePartnerWaterResponse", activity.partnerElectricResponse);
                                intent.putExtra("customerId", activity.partnerElectricResponse.getPaymentCode());
                                WaterCompany waterCompany = activity.waterCompany;
                                if (waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
                                intent.putExtra("historyDetail", activity.historyDetail);
                                intent.putExtra("lstMonth", activity.lstMonth);
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                intent.putExtra("provinceId", activity.provinceId);
                                intent.putExtra("receivePhone", activity.receivePhone);
                                intent.putExtra("inquireResponse", activity.inquireResponse);
                                intent.putExtra("inquirePartnerResponse", activity.inquirePartnerResponse);
                                intent.putExtra("serviceType", activity.serviceType);
                            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                                intent.putExtra("qrContent", activity.qrContent);
                                // QR payments always send an empty voucherCode.
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("checkQrRequest", activity.checkQrRequest);
                                intent.putExtra("checkQrCodeResponse", activity.checkQrCodeResponse);
                            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                                // DALLENOR reads its success details from the nested responseData
                                // inside the debit object, not from the outer response.
                                DallenorPaymentSuccess dallenorSuccess = new Gson().fromJson(debitObject.getResponseData(), DallenorPaymentSuccess.class);
                                intent.putExtra("dallenor", activity.dallenorData);
                                intent.putExtra("dallenorSuccess", dallenorSuccess);
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                                intent.putExtra("qrContent", activity.qrContent);
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                intent.putExtra("historyDetail", activity.historyDetail);
                                intent.putExtra("dataSeachTrain", activity.dataSearchTrain);
                            } else if (paymentType.equalsIgnoreCase("FECREDIT")
                                    || paymentType.equalsIgnoreCase("PRUDENTIAL")
                                    || paymentType.equalsIgnoreCase("VTVCAB")
                                    || paymentType.equalsIgnoreCase("KPLUS")) {
                                intent.putExtra("inquirePartnerResponse", activity.inquirePartnerResponse);
                            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                                intent.putExtra("customerId", activity.partnerElectricResponse.getPaymentCode());
                                intent.putExtra("homeItem", activity.homeItem);
                            } else if (paymentType.equalsIgnoreCase("VNTT")) {
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                                intent.putExtra("customerId", activity.partnerElectricResponse.getPaymentCode());
                                intent.putExtra("homeItem", activity.homeItem);
                            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                                intent.putExtra("customerId", activity.partnerElectricResponse.getPaymentCode());
                                intent.putExtra("homeItem", activity.homeItem);
                                intent.putExtra("billDetailMafc", activity.billDetail);
                            } else if (paymentType.equalsIgnoreCase("VETC")) {
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                                intent.putExtra("customerId", activity.partnerElectricResponse.getPaymentCode());
                            } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
                                intent.putExtra("buyVnpData", activity.buyVnpData);
                            } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                                intent.putExtra("studentVina", activity.cylaZoStudent);
                                intent.putExtra("historyDetail", activity.historyDetail);
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                            } else if (paymentType.equalsIgnoreCase("VBI")) {
                                intent.putExtra("vbiData", activity.vbiData);
                                intent.putExtra("historyDetail", activity.historyDetail);
                            } else if (paymentType.equalsIgnoreCase("HTVC") || paymentType.equalsIgnoreCase("VNSHOP")) {
                                intent.putExtra("historyDetail", activity.historyDetail);
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                            } else if (paymentType.equalsIgnoreCase("VSMT")) {
                                intent.putExtra("waterCompany", activity.waterCompany);
                                intent.putExtra("historyDetail", activity.historyDetail);
                                intent.putExtra("inquirePartnerElectricResponse", activity.partnerElectricResponse);
                            } else if (paymentType.equalsIgnoreCase("VNP_HST")) {
                                intent.putExtra("inquireCommonResponse", activity.inquireCommonResponse);
                                intent.putExtra("qrContent", activity.qrContent);
                                intent.putExtra("historyDetail", activity.historyDetail);
                            } else if (paymentType.equalsIgnoreCase("BUS")) {
                                // Starts empty so a null responseData or a parse failure still
                                // leaves a non-null code to store.
                                String ticketCode = "";
                                BusResponseData busResponseData = new BusResponseData();
                                try {
                                    if (response.getResponseData() != null) {
                                        // Three JSON layers are unwrapped in turn: the outer
                                        // responseData becomes BusResponseData, its responseData
                                        // becomes ResponseData, and that object's OPTIONS string
                                        // becomes OptionData holding the ticket code.
                                        busResponseData = new Gson().fromJson(response.getResponseData(), BusResponseData.class);
                                        ResponseData vexereResponse = new Gson().fromJson(busResponseData.getResponseData(), ResponseData.class);
                                        ticketCode = new Gson().fromJson(vexereResponse.getOPTIONS(), OptionData.class)
                                                .getData().getTicketCode();
                                    }
                                } catch (Exception ignored) {
                                    // the ticket code stays empty when the booking response can't be parsed
                                }
                                // Null only when the parsed data holds no ticket code; the empty
                                // default still overwrites any code bookingBusSuccess held before.
                                if (ticketCode != null) {
                                    activity.bookingBusSuccess.setBusTicketCode(ticketCode);
                                }
                                intent.putExtra("bookingBusSuccess", activity.bookingBusSuccess);
                                intent.putExtra("historyDetail", activity.historyDetail);
                            } else if (paymentType.equalsIgnoreCase("PTI")) {
                                intent.putExtra("ptiData", activity.ptiData);
                                intent.putExtra("historyDetail", activity.historyDetail);
                            }
                            // NEW_TASK with CLEAR_TASK clears the task the result screen opens in
                            // before starting it, so back navigation cannot return to the screens
                            // that were in that task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // Falls back to the failure result with the system error text; the
                            // balance saved above stays stored.
                            ActivityPaymentOtpConfirm.startResultFailure(activity, activity.getString(R.string.text_alert_system_error));
                        }
                    } else {
                        ((TransactionStatusCallback) callback).onStatusChecked(response);
                    }
                }
            }
        } else if (callback != null) {
            ((TransactionStatusCallback) callback).onStatusChecked(null);
        }
    }

    /**
     * Errors from the stream are reported exactly like a null response, with
     * onStatusChecked(null), so the callback cannot tell the two apart.
     */
    @Override
    public void onError(Throwable e) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (callback != null) {
            ((TransactionStatusCallback) callback).onStatusChecked(null);
        }
    }

    /**
     * Only closes the dialog; after onNext has run it is already dismissed, so the isShowing guard
     * makes this a no-op.
     */
    @Override
    public void onComplete() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
