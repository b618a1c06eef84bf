/*
 * Receives the outcome of a DebitTask for a wallet payment, taking amounts, the dialog and the
 * activity from the PaymentFragment held by the confirm listener. onSuccess parses the response
 * data into a DebitObject. When an OTP is needed it pushes an OtpInputFragment with a Bundle of
 * payment state; otherwise it launches PaymentSuccessActivity in a cleared task together with the
 * parsed DallenorPaymentSuccess. onError hands the message to a session dialog helper, while
 * onFailure and caught exceptions reuse the fragment's shared alertDialog and rebind its action
 * button to a back listener built with this handler.
 */
package app.payment.checkout2;

import app.finance.service.OtpInputFragment;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.ui.dialog.BaseDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.DebitTask;
import app.util2.AppUtils;

/**
 * Handles the debit result of a wallet payment: opens the OTP screen when an OTP
 * is required, otherwise the success screen with the Dallenor payment data.
 */
public class PaymentResultHandlerOtp implements DebitTask.DebitCallback {

    /**
     * Both fields receive the same listener in the constructor; its paymentFragment is the source
     * of all fragment state used below.
     */
    public final ConfirmClickListener confirmListener;
    public final ConfirmClickListener listener;

    public PaymentResultHandlerOtp(ConfirmClickListener listener) {
        this.confirmListener = listener;
        this.listener = listener;
    }

    @Override
    public void onError(String error) {
        // Errors reported as strings bypass alertDialog and go to the session dialog helper with
        // the fragment's activity.
        Utility.showOtherSessionDialog(confirmListener.paymentFragment.getActivity(), error);
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        try {
            // The charged amount is sum minus both discounts plus fee, narrowed to int: 100000 -
            // 10000 - 5000 + 2000 gives 87000, and a negative result such as 3000 - 5000 is
            // clamped to 0 on the next line.
            int amount = (int) (confirmListener.paymentFragment.sumAmount
                    - confirmListener.paymentFragment.discountAmount
                    - confirmListener.paymentFragment.discountTotal
                    + confirmListener.paymentFragment.fee);
            if (amount < 0) amount = 0;

            // Malformed data makes Gson throw, which lands in the outer catch and its busy dialog.
            DebitObject debitObj = new com.google.gson.Gson()
                    .fromJson(response.getData(), DebitObject.class);

            // A null parse result shows the busy text without rebinding the action button, so the
            // button keeps whatever listener it last had.
            if (debitObj == null) {
                BaseDialog dlg = confirmListener.paymentFragment.alertDialog;
                dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dlg.show();
                return;
            }

            // equalsIgnoreCase with an empty string acts as an emptiness test; only a present
            // otpId routes to the OTP screen, and anything else is treated as completed.
            if (debitObj.getOtpId() != null && !debitObj.getOtpId().equalsIgnoreCase("")) {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                String dateTime = AppUtils.formatDateTime(AppUtils.currentTimestamp());
                // This summary carries the fragment's own transactionId and the pre-discount
                // sumAmount, with the discount total stored separately as the voucher value.
                TopupSuccess topup = new TopupSuccess(
                        amount,
                        "Ví VNPT Pay",
                        "Miễn phí",
                        confirmListener.paymentFragment.discountAmount,
                        confirmListener.paymentFragment.transactionId,
                        dateTime,
                        confirmListener.paymentFragment.receivePhone,
                        confirmListener.paymentFragment.supplierName,
                        (int) confirmListener.paymentFragment.sumAmount,
                        1);
                topup.setVoucherValue(confirmListener.paymentFragment.discountTotal);
                // Keys must match what OtpInputFragment reads; "dallenor" carries the Dallenor payment
                // data on to the OTP step.
                Bundle bundle = new Bundle();
                bundle.putString("otpId", debitObj.getOtpId());
                bundle.putSerializable("topupSuccess", topup);
                bundle.putString("supplierValue", confirmListener.paymentFragment.supplierValue);
                bundle.putString("paymentType", confirmListener.paymentFragment.paymentType);
                bundle.putInt("sumAmountGiftCard", confirmListener.paymentFragment.discountTotal);
                bundle.putSerializable("createTransactionResponse", confirmListener.paymentFragment.transactionResponse);
                bundle.putSerializable("topupSuccess", topup);
                bundle.putString("voucherCode", "");
                bundle.putSerializable("dallenor", confirmListener.paymentFragment.dallenorData);
                OtpInputFragment otpFragment = new OtpInputFragment();
                otpFragment.setArguments(bundle);
                FragmentManager fm = confirmListener.paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // addToBackStack lets back return to the payment screen; commitAllowingStateLoss
                // avoids an IllegalStateException when the result arrives after the activity saved
                // its state, though the transaction may then be lost on restore.
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, otpFragment, null);
                ft.commitAllowingStateLoss();
                // Returning here keeps the success screen from also opening.
                return;
            }

            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
            // Failures while building the success screen are logged and a completion notice is
            // shown instead.
            try {
                // responseData is a second JSON layer holding the Dallenor result, parsed separately
                // from the outer debit data.
                DallenorPaymentSuccess dallenorSuccess = new com.google.gson.Gson()
                        .fromJson(debitObj.getResponseData(), DallenorPaymentSuccess.class);
                // Here the id comes from the debit data rather than the fragment, so the success
                // screen shows the id returned by the debit.
                String transactionId = debitObj.getTransactionId();
                String dateTime = AppUtils.formatDateTime(AppUtils.currentTimestamp());
                TopupSuccess topup = new TopupSuccess(
                        amount,
                        "Ví VNPT Pay",
                        "Miễn phí",
                        confirmListener.paymentFragment.discountAmount,
                        transactionId,
                        dateTime,
                        confirmListener.paymentFragment.receivePhone,
                        confirmListener.paymentFragment.supplierName,
                        (int) confirmListener.paymentFragment.sumAmount,
                        1);
                topup.setVoucherValue(confirmListener.paymentFragment.discountTotal);
                FragmentActivity activity = confirmListener.paymentFragment.getActivity();
                Intent intent = new Intent(activity, PaymentSuccessActivity.class);
                intent.putExtra("topupSuccess", topup);
                intent.putExtra("paymentType", confirmListener.paymentFragment.paymentType);
                intent.putExtra("sumAmountGiftCard", confirmListener.paymentFragment.discountTotal);
                // NEW_TASK with CLEAR_TASK finishes the activities in the existing task, so back
                // from the success screen cannot return to checkout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("voucherCode", "");
                intent.putExtra("dallenor", confirmListener.paymentFragment.dallenorData);
                intent.putExtra("dallenorSuccess", dallenorSuccess);
                confirmListener.paymentFragment.startActivity(intent);
            } catch (Exception e) {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                // The dialog is shown only while the fragment is still added; otherwise the
                // failure is just logged.
                if (confirmListener.paymentFragment.isAdded()) {
                    MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
                    dlg.setMessage("Giao dịch đã thành công, vui lòng kiểm tra lịch sử giao dịch.");
                    dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new WalletBackButtonListener(this)));
                    dlg.show();
                }
            }
        } catch (Exception ex) {
            // Unlike the inner catch, this path shows the dialog without checking isAdded.
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
            // The button is rebound to a listener tied to this handler.
            MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
            dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new WalletBackButtonListener(this)));
            dlg.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse response) {
        try {
            // The back listener depends on the path: WalletRetryBackListener for a response,
            // WalletErrorBackListener for a null response, WalletFallbackBackListener after an
            // exception.
            if (response != null) {
                MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
                // The error code selects text from ApiConstants.mainMessages; a code with no entry
                // falls back to the busy text.
                String msg = ApiConstants.mainMessages.get(response.getErrorCode()) != null
                        ? ApiConstants.mainMessages.get(response.getErrorCode())
                        : "Hệ thống đang bận, vui lòng thử lại!";
                dlg.setMessage(msg);
                dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new WalletRetryBackListener(this)));
                dlg.show();
            } else {
                MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
                dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new WalletErrorBackListener(this)));
                dlg.show();
            }
        } catch (Exception ex) {
            // Reached if the lookup or display throws; the busy text is shown instead.
            MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
            dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new WalletFallbackBackListener(this)));
            dlg.show();
        }
    }
}
