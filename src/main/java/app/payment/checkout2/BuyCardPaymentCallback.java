/*
 * Handles the result of a card-purchase debit: onSuccess parses the response data into a
 * DebitObject, then either opens OtpFragment when an OTP id comes back or launches
 * PaymentSuccessActivity in a fresh task with the purchased card list. Fragment state is read
 * through the ConfirmClickListener's paymentFragment at the moment the result arrives; its amount,
 * discount, fee, phone and supplier fields feed a TopupSuccess record built on both paths.
 * Failures and exceptions reuse the fragment's single alertDialog, and each error case wires its
 * button to one of the four BuyCardBack listeners, all of which call onBackPressed on the
 * fragment's activity. onError hands the data to Utility.showOtherSessionDialog.
 */
package app.payment.checkout2;

import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.DebitTask;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.config.DeviceUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

/**
 * Keeps no state besides the listener, so the fragment fields must already hold the order's values
 * when DebitTask delivers a result.
 */
public class BuyCardPaymentCallback implements DebitTask.DebitCallback {
    /**
     * Public so the four BuyCardBack listeners can reach the payment fragment's activity through
     * it.
     */
    public final ConfirmClickListener confirmClickListener;

    public BuyCardPaymentCallback(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        // Computed before the try, so a failure reading the fragment here is not caught by this
        // method. Example: sumAmount 100000, discountAmount 5000 and discountTotal 10000 give
        // 85000.
        long amount = confirmClickListener.paymentFragment.sumAmount - confirmClickListener.paymentFragment.discountAmount - confirmClickListener.paymentFragment.discountTotal;
        int fee = confirmClickListener.paymentFragment.fee;
        try {
            // The fee is added and the long sum narrowed to int; with fee 2000 the example gives
            // 87000, while 10000 - 0 - 20000 + 0 gives -10000, which the next line clamps to 0.
            int totalAmount = (int) (amount + fee);
            totalAmount = totalAmount < 0 ? 0 : totalAmount;
            // Gson returns null for null input, handled just below; malformed JSON throws and
            // lands in the outer catch with the back-on-OK dialog.
            DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
            // This path sets no button listener, so the dialog keeps whichever listener it was
            // last given.
            if (debitObject == null) {
                confirmClickListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                confirmClickListener.paymentFragment.alertDialog.show();
                return;
            }
            // An empty otpId counts the same as a missing one and takes the success path.
            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                // An OTP is required: continue on the OTP screen
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                Bundle bundle = new Bundle();
                int sumAmountPush = confirmClickListener.paymentFragment.discountAmount;
                // On the OTP path the transaction id is the fragment's own, whereas the success
                // path takes it from debitObject.
                String transactionIdPush = confirmClickListener.paymentFragment.transactionId;
                // Buy-card timestamps use AppUtils.formatDateTime2, where the top-up callback uses
                // formatDateTime.
                String transTimePush = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
                String phonePush = confirmClickListener.paymentFragment.receivePhone;
                String desPush = confirmClickListener.paymentFragment.supplierName;
                int discountPush = (int) confirmClickListener.paymentFragment.sumAmount;
                TopupSuccess topupRecord = new TopupSuccess(
                        totalAmount, "Ví VNPT Pay",
                        "Miễn phí", sumAmountPush,
                        transactionIdPush, transTimePush, phonePush, desPush,
                        discountPush, 1
                );
                // The voucher value is set apart from the constructor and is also forwarded below
                // as sumAmountGiftCard.
                topupRecord.setVoucherValue(confirmClickListener.paymentFragment.discountTotal);

                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupRecord);
                bundle.putString("supplierValue", confirmClickListener.paymentFragment.supplierValue);
                bundle.putString("paymentType", confirmClickListener.paymentFragment.paymentType);
                bundle.putInt("sumAmountGiftCard", confirmClickListener.paymentFragment.discountTotal);
                // The fragment's stored transactionResponse is forwarded, not the response
                // argument of this call.
                bundle.putSerializable("createTransactionResponse", confirmClickListener.paymentFragment.transactionResponse);
                Fragment newFragment = new OtpFragment();
                newFragment.setArguments(bundle);
                FragmentManager supportFragmentManager = confirmClickListener.paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Added to the back stack so pressing back on the OTP screen pops this replace and
                // shows the payment fragment again.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, newFragment, null);
                // commitAllowingStateLoss lets the commit run even after the activity has saved
                // its state, at the cost that the change can be lost if the activity is recreated.
                transaction.commitAllowingStateLoss();
            } else {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                // Failures while opening the success screen are logged and a notice is shown
                try {
                    // Exceptions in this block never reach the outer catch, so the busy dialog does
                    // not appear.
                    int sumAmountPush = confirmClickListener.paymentFragment.discountAmount;
                    // The success path takes the transaction id from the parsed debitObject.
                    String transactionIdPush = debitObject.getTransactionId();
                    String transTimePush = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
                    String phonePush = confirmClickListener.paymentFragment.receivePhone;
                    // The description is the provider name looked up from supplierValue, not the
                    // supplierName used on the OTP path.
                    String desPush = DeviceUtils.getProviderName(confirmClickListener.paymentFragment.supplierValue);
                    int discountPush = (int) confirmClickListener.paymentFragment.sumAmount;
                    TopupSuccess topupRecord = new TopupSuccess(
                            totalAmount, "Ví VNPT Pay",
                            "Miễn phí", sumAmountPush,
                            transactionIdPush, transTimePush, phonePush, desPush,
                            discountPush, 1
                    );
                    topupRecord.setVoucherValue(confirmClickListener.paymentFragment.discountTotal);

                    final FragmentActivity activity = confirmClickListener.paymentFragment.getActivity();
                    Intent freeInt = new Intent(activity, PaymentSuccessActivity.class);
                    freeInt.putExtra("topupSuccess", topupRecord);
                    // paymentType is fixed to BUYCARD here, while the OTP path forwards the
                    // fragment's paymentType.
                    freeInt.putExtra("paymentType", "BUYCARD");
                    freeInt.putExtra("sumAmountGiftCard", confirmClickListener.paymentFragment.discountTotal);

                    // The bundle is attached before it is filled and put again after listCards is
                    // added, so the extra ends up holding the filled bundle.
                    Bundle listCard = new Bundle();
                    freeInt.putExtra("BUNDLE", listCard);

                    // The purchased cards come back as JSON in the response data
                    List<CardDetail> list = new ArrayList<>();
                    // TextUtils.isEmpty treats null and empty alike; either way the list stays
                    // empty, and the success screen still receives a listCards entry.
                    if (!TextUtils.isEmpty(debitObject.getResponseData())) {
                        Type className = new CardListTypeToken().getType();
                        if (className != null) {
                            list = new Gson().fromJson(debitObject.getResponseData(), className);
                        }
                    }
                    // A ClassCastException here or a JsonSyntaxException from the parse above
                    // falls into the inner catch, which shows the check-history notice.
                    listCard.putSerializable("listCards", (Serializable) list);
                    freeInt.putExtra("BUNDLE", listCard);
                    // NEW_TASK with CLEAR_TASK finishes the activities of the current task, so
                    // back from the success screen does not return to the payment flow.
                    freeInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    confirmClickListener.paymentFragment.startActivity(freeInt);
                } catch (Exception e) {
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    // The notice is shown only while the fragment is still attached; otherwise the
                    // failure is only logged.
                    if (confirmClickListener.paymentFragment.isAdded()) {
                        MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
                        alertDialog.setMessage("Giao dịch thành công. Vui lòng kiểm tra lịch sử giao dịch để xem thông tin thẻ.");
                        alertDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
            MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
            alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            // The button goes back through BuyCardBackOnOkListener, which calls onBackPressed on
            // the fragment's activity.
            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new BuyCardBackOnOkListener(BuyCardPaymentCallback.this)));
            alertDialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse response) {
        try {
            if (response != null) {
                MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
                // The error code is looked up twice in ApiConstants.mainMessages; a code with no
                // entry falls back to the busy message.
                alertDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(response.getErrorCode()));
                // The Cancel, Retry and Close listeners used in this method behave the same; only
                // the case that installs each one differs.
                alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new BuyCardBackOnCancelListener(BuyCardPaymentCallback.this)));
                alertDialog.show();
            } else {
                MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
                alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new BuyCardBackOnRetryListener(BuyCardPaymentCallback.this)));
                alertDialog.show();
            }
        } catch (Exception e) {
            MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
            alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new BuyCardBackOnCloseListener(BuyCardPaymentCallback.this)));
            alertDialog.show();
        }
    }

    @Override
    public void onError(String data) {
        // Passes the fragment's activity and the raw data string straight to
        // Utility.showOtherSessionDialog; nothing else happens on this path.
        Utility.showOtherSessionDialog(confirmClickListener.paymentFragment.getActivity(), data);
    }
}
