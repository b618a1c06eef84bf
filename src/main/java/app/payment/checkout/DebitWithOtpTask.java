/*
 * Sends a discounted core-app debit with OTP through WalletService on a worker thread, behind a
 * loading dialog that is created in onPreExecute and dismissed in onPostExecute or onCancelled.
 * When a callback is set, codes 111, 112 and 900 open the session dialog through Utility. Code 00
 * with an OTP confirm listener builds the success screen's intent from the OTP fragment's state
 * and starts it. Other codes go to DebitCallback.onResult, and a null response is passed there as
 * null. The context is cast to Activity for the session dialog.
 */
package app.payment.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.payment.checkout2.BackNavigationListener;
import app.payment.checkout2.CardDetailListType;
import app.payment.checkout2.OtpInputFragment;
import app.payment.checkout2.OtpInputFragment.OtpConfirmHandler.OtpConfirmListener;
import com.google.gson.Gson;
import wallet.api.WalletService;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the OTP debit off the main thread and, on success, opens the success screen with extras
 * chosen by the fragment's payment type. The success screen is opened only for an OtpConfirmListener;
 * any other callback gets every result through onResult.
 */
public class DebitWithOtpTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {

    /**
     * Sent as is to WalletService in doInBackground; the String arguments given to execute are
     * ignored.
     */
    public final CoreAppDebitRequestWithOtp request;
    /**
     * Null until onPreExecute creates it, so onPostExecute and onCancelled depend on the task
     * having been started through execute.
     */
    public LoadingDialog progressDialog;
    public DebitCallback callback;
    /**
     * Builds the loading dialog and is cast to Activity when the session dialog is shown.
     */
    public Context context;

    @Override
    public CheckTransactionStatusResponseV2 doInBackground(String... strings) {
        // A null return from the service leads to onResult(null) in onPostExecute.
        return new WalletService().coreAppDebitDiscountWithOtp(request);
    }

    @Override
    public void onPostExecute(CheckTransactionStatusResponseV2 response) {
        // Dismissed before any branch runs, so the dialog is hidden whatever the outcome.
        progressDialog.dismiss();
        if (response != null) {
            if ("111".equals(response.getErrorCode()) || "112".equals(response.getErrorCode())
                    || "900".equals(response.getErrorCode())) {
                // For these codes only the session dialog is shown; the callback itself is not
                // invoked.
                if (callback != null)
                    Utility.showOtherSessionDialog((android.app.Activity) context, response.getErrorCode());
            } else {
                if (callback != null) {
                    // A DebitCallback that is not an OTP confirm listener gets code 00 through
                    // onResult like any other code.
                    if ("00".equals(response.getErrorCode()) && callback instanceof OtpConfirmListener) {
                        OtpConfirmListener listener = (OtpConfirmListener) callback;
                        // The fragment, reached through the listener's handler, supplies the
                        // activity, the transaction info and the payment-specific data put into
                        // the intent.
                        OtpInputFragment fragment = listener.handler.fragment;
                        // Any exception while parsing or building the intent, such as a missing
                        // fragment field, shows the fragment's message dialog instead of the
                        // success screen.
                        try {
                            Utility.hideKeyboard(fragment.getActivity(), fragment.getActivity().getCurrentFocus());
                            // The response data is a JSON string that is parsed into a
                            // DebitObject. Its transaction id is written into the fragment's
                            // transaction info before that info is added as the topupSuccess
                            // extra.
                            DebitObject debitObject = new Gson().fromJson(response.getResponseData(), DebitObject.class);
                            PaymentLogger.log(OtpInputFragment.TAG, Log.DEBUG, "Thanh cong");
                            Intent intent = new Intent(fragment.getActivity(), PaymentSuccessActivity.class);
                            fragment.transactionInfo.setTransactionId(debitObject.getTransactionId());
                            intent.putExtra("topupSuccess", fragment.transactionInfo);
                            intent.putExtra("paymentType", fragment.paymentType);
                            intent.putExtra("sumAmountGiftCard", fragment.sumAmountGiftCard);
                            // the extras passed to the success screen depend on the payment type
                            if (fragment.paymentType.equalsIgnoreCase("BUYCARD")) {
                                // Starts as an empty list, so the BUYCARD branch sets listCards
                                // even when the nested data is empty or CardDetailListType yields
                                // no type.
                                List<?> cards = new ArrayList<>();
                                if (!TextUtils.isEmpty(debitObject.getResponseData())) {
                                    Type type = new CardDetailListType().getType();
                                    if (type != null) {
                                        // The DebitObject's own responseData is a second JSON
                                        // layer that holds the card details list.
                                        cards = (List<?>) new Gson().fromJson(debitObject.getResponseData(), type);
                                    }
                                }
                                Bundle bundle = new Bundle();
                                // The cast holds for the empty ArrayList and for the list Gson
                                // builds for a List type, which is an ArrayList.
                                bundle.putSerializable("listCards", (Serializable) cards);
                                intent.putExtra("BUNDLE", bundle);
                            } else if (fragment.paymentType.equalsIgnoreCase("GALMEVIK")) {
                                intent.putExtra("historyDetail", fragment.historyDetail);
                            } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC")
                                    || fragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                // ELECTRIC and ELECTRIC_V2 share the same keys. customerId is read
                                // from the bill response, so that response must be set for these
                                // types or the catch block runs.
                                intent.putExtra("inquirePartnerElectricResponse", fragment.inquirePartnerBillResponse);
                                intent.putExtra("customerId", fragment.inquirePartnerBillResponse.getPaymentCode());
                            } else if (fragment.paymentType.equalsIgnoreCase("WATER")) {
                                intent.putExtra("inquirePartnerWaterResponse", fragment.inquirePartnerBillResponse);
                                intent.putExtra("customerId", fragment.inquirePartnerBillResponse.getPaymentCode());
                                // The waterCompany extra is added only when it is non-null, so the
                                // success screen may receive none.
                                Serializable waterCompany = fragment.waterCompany;
                                if (waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
                            } else if (fragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
                                intent.putExtra("provinceId", fragment.provinceId);
                                intent.putExtra("inquireResponse", fragment.inquireResponse);
                                intent.putExtra("inquirePartnerResponse", fragment.inquirePartnerResponse);
                                intent.putExtra("serviceType", fragment.serviceType);
                            } else if (fragment.paymentType.equalsIgnoreCase("QRCODE")) {
                                intent.putExtra("qrContent", fragment.qrContent);
                                // QR payments pass an empty voucher code.
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("checkQrRequest", fragment.checkQrRequest);
                                intent.putExtra("checkQrCodeResponse", fragment.checkQrCodeResponse);
                            } else if (fragment.paymentType.equalsIgnoreCase("DALLENOR")) {
                                // The DALLENOR result is parsed from the DebitObject's nested
                                // response data, separately from the fragment's dallenor object.
                                DallenorPaymentSuccess dallenorSuccess = new Gson()
                                        .fromJson(debitObject.getResponseData(), DallenorPaymentSuccess.class);
                                intent.putExtra("dallenor", fragment.dallenor);
                                intent.putExtra("dallenorSuccess", dallenorSuccess);
                            } else if (fragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                // MYTVSELTCARE reuses the electric response key for the bill
                                // response.
                                intent.putExtra("inquirePartnerElectricResponse", fragment.inquirePartnerBillResponse);
                                intent.putExtra("qrContent", fragment.qrContent);
                            } else if (fragment.paymentType.equalsIgnoreCase("VIMO")) {
                                intent.putExtra("historyDetail", fragment.historyDetail);
                                // The extra key is spelled dataSeachTrain, and the receiving
                                // screen must read that exact key.
                                intent.putExtra("dataSeachTrain", fragment.dataSearchTrain);
                            }
                            // NEW_TASK together with CLEAR_TASK clears the current task, so the
                            // success screen becomes its only activity and Back cannot return to
                            // the OTP screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            fragment.startActivity(intent);
                        } catch (Exception e) {
                            MessageDialog messageDialog = fragment.messageDialog;
                            messageDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                            // The dialog's confirm button runs a BackNavigationListener built from
                            // the same OTP confirm listener.
                            BackNavigationListener backListener = new BackNavigationListener(listener);
                            messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, backListener));
                            messageDialog.show();
                        }
                    } else {
                        // Non-success codes arrive here, along with code 00 when the callback is
                        // not an OTP confirm listener.
                        callback.onResult(response);
                    }

                }
            }
        } else {
            callback.onResult(null);
        }
    }

    /**
     * Only stores its arguments; the dialog is created later in onPreExecute.
     */
    public DebitWithOtpTask(CoreAppDebitRequestWithOtp request, Context context, DebitCallback callback) {
        this.request = request;
        this.callback = callback;
        this.context = context;

    }

    @Override
    public void onCancelled() {
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        // Runs on the main thread before doInBackground, so the dialog is visible for the whole
        // network call.
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
    }

    /**
     * Gets the debit result.
     */
    public interface DebitCallback {
        /**
         * Receives the raw response, or null when the service returned nothing.
         */
        void onResult(CheckTransactionStatusResponseV2 response);
    }
}
