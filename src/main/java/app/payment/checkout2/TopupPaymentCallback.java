/*
 * Handles the result of a top-up debit: onSuccess parses the response data into a DebitObject,
 * opens OtpFragment when an OTP id is present, and otherwise launches PaymentSuccessActivity in a
 * fresh task with a TopupSuccess record. Amounts, phone, supplier and transaction data are read
 * from the ConfirmClickListener's paymentFragment when the result arrives. Failures reuse the
 * fragment's alertDialog, with each error case wiring its button to a different TopupPayment
 * listener, and onError goes to Utility.showOtherSessionDialog. Unlike the buy-card callback, no
 * card list is sent, and the fragment's paymentType and supplierName are forwarded on both paths.
 */
package app.payment.checkout2;

import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.checkout.DebitTask;
import app.util2.AppUtils;
import app.config.ApiConstants;
import com.google.gson.Gson;

public class TopupPaymentCallback implements DebitTask.DebitCallback {
    public final ConfirmClickListener confirmClickListener;
    public final ConfirmClickListener confirmListener;

    /**
     * Both fields receive the same listener, and the methods below read it through
     * confirmClickListener.
     */
    public TopupPaymentCallback(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        this.confirmListener = confirmClickListener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        // Computed outside the try, so a failure reading the fragment here is not caught. Example:
        // sumAmount 50000, discountAmount 2000 and discountTotal 3000 give 45000.
        long amount = confirmClickListener.paymentFragment.sumAmount - confirmClickListener.paymentFragment.discountAmount - confirmClickListener.paymentFragment.discountTotal;
        int fee = confirmClickListener.paymentFragment.fee;
        try {
            // With fee 1000 the example gives 46000; a negative sum such as 5000 - 0 - 8000 + 0 =
            // -3000 is clamped to 0 on the next line.
            int totalAmount = (int) (amount + fee);
            totalAmount = totalAmount < 0 ? 0 : totalAmount;

            // Null data gives a null object, handled just below; malformed JSON throws into the
            // outer catch.
            DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
            // No button listener is set on this path, so the dialog keeps whichever listener it
            // last had.
            if (debitObject == null) {
                confirmClickListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                confirmClickListener.paymentFragment.alertDialog.show();
                return;
            }
            // An empty otpId is treated like a missing one and leads to the success screen.
            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                // An OTP is required: continue on the OTP screen
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                Bundle bundle = new Bundle();
                int sumAmountPush = confirmClickListener.paymentFragment.discountAmount;
                // The OTP path uses the fragment's transaction id; the success path uses the one
                // in debitObject.
                String transactionIdPush = confirmClickListener.paymentFragment.transactionId;
                // Top-up timestamps use AppUtils.formatDateTime, where the buy-card callback uses
                // formatDateTime2.
                String transTimePush = AppUtils.formatDateTime(AppUtils.currentTimestamp());
                String phonePush = confirmClickListener.paymentFragment.receivePhone;
                String desPush = confirmClickListener.paymentFragment.supplierName;
                int discountPush = (int) confirmClickListener.paymentFragment.sumAmount;
                TopupSuccess topupRecord = new TopupSuccess(
                        totalAmount, "Ví VNPT Pay",
                        "Miễn phí", sumAmountPush,
                        transactionIdPush, transTimePush, phonePush, desPush,
                        discountPush, 1
                );
                topupRecord.setVoucherValue(confirmClickListener.paymentFragment.discountTotal);

                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupRecord);
                bundle.putString("supplierValue", confirmClickListener.paymentFragment.supplierValue);
                bundle.putString("paymentType", confirmClickListener.paymentFragment.paymentType);
                bundle.putInt("sumAmountGiftCard", confirmClickListener.paymentFragment.discountTotal);
                // The fragment's stored transactionResponse is forwarded, not this call's response
                // argument.
                bundle.putSerializable("createTransactionResponse", confirmClickListener.paymentFragment.transactionResponse);
                Fragment newFragment = new OtpFragment();
                newFragment.setArguments(bundle);
                FragmentManager supportFragmentManager = confirmClickListener.paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // On the back stack, so back from the OTP screen restores the payment fragment.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, newFragment, null);
                // Commits even if the activity has already saved its state, accepting that the
                // change may be lost on recreation.
                transaction.commitAllowingStateLoss();
            } else {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                // Failures while opening the success screen are only logged
                try {
                    int sumAmountPush = confirmClickListener.paymentFragment.discountAmount;
                    // The success path takes the transaction id from the parsed debitObject.
                    String transactionIdPush = debitObject.getTransactionId();
                    String transTimePush = AppUtils.formatDateTime(AppUtils.currentTimestamp());
                    String phonePush = confirmClickListener.paymentFragment.receivePhone;
                    // Top-up uses supplierName on both paths, unlike the buy-card success path's
                    // provider lookup.
                    String desPush = confirmClickListener.paymentFragment.supplierName;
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
                    // The fragment's paymentType is forwarded as is, where the buy-card callback
                    // fixes it to BUYCARD.
                    freeInt.putExtra("paymentType", confirmClickListener.paymentFragment.paymentType);
                    freeInt.putExtra("sumAmountGiftCard", confirmClickListener.paymentFragment.discountTotal);
                    // Clearing the task finishes the payment activities, so back from the success
                    // screen does not return to them.
                    freeInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    confirmClickListener.paymentFragment.startActivity(freeInt);
                } catch (Exception e) {
                    // No dialog is shown here, unlike the buy-card callback's check-history
                    // notice.
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                }
            }
        } catch (Exception e) {
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
            MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
            alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            // The button action comes from TopupPaymentErrorBackListener, built around this
            // callback.
            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new TopupPaymentErrorBackListener(TopupPaymentCallback.this)));
            alertDialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse response) {
        try {
            if (response != null) {
                MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
                // The code is looked up twice in ApiConstants.mainMessages; with no entry the busy
                // message is used.
                alertDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(response.getErrorCode()));
                alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new TopupPaymentFailureBackListener(TopupPaymentCallback.this)));
                alertDialog.show();
            } else {
                MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
                alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // A null response gets TopupPaymentNoResponseBackListener, kept apart from the
                // failure listener above.
                alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new TopupPaymentNoResponseBackListener(TopupPaymentCallback.this)));
                alertDialog.show();
            }
        } catch (Exception e) {
            MessageDialog alertDialog = confirmClickListener.paymentFragment.alertDialog;
            alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            // An exception while building the failure dialog gets
            // TopupPaymentFailureErrorBackListener.
            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new TopupPaymentFailureErrorBackListener(TopupPaymentCallback.this)));
            alertDialog.show();
        }
    }

    @Override
    public void onError(String data) {
        // Passes the fragment's activity and the raw data string to Utility.showOtherSessionDialog
        // and does nothing else.
        Utility.showOtherSessionDialog(confirmClickListener.paymentFragment.getActivity(), data);
    }
}
