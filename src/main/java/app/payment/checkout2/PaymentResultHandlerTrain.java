/*
 * Receives the outcome of a DebitTask for a wallet payment in the train flow, reading amounts, the
 * dialog and the activity from the PaymentFragment behind the confirm listener. onSuccess parses
 * the response into a DebitObject. When an OTP is needed it pushes an OtpInputFragment whose
 * Bundle carries trainSearchData and historyDetail; otherwise it launches PaymentSuccessActivity
 * in a cleared task with those two strings as extras. onError goes to a session dialog helper;
 * onFailure and the outer exception path reuse the shared alertDialog and bind train-specific back
 * listeners to its action button.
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
 * is required, otherwise the success screen, passing along the train search and
 * history data.
 */
public class PaymentResultHandlerTrain implements DebitTask.DebitCallback {

    /**
     * Source of the paymentFragment whose fields feed every summary, bundle, intent and dialog
     * built here.
     */
    public final ConfirmClickListener confirmListener;

    public PaymentResultHandlerTrain(ConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onError(String error) {
        // String errors skip alertDialog and are shown by the session dialog helper on the
        // fragment's activity.
        Utility.showOtherSessionDialog(confirmListener.paymentFragment.getActivity(), error);
    }

    /**
     * Same flow as the Dallenor handler, but passes train search and history data instead. Outer
     * failures show the busy dialog, whose button triggers TrainPaymentErrorBackListener.
     */
    @Override
    public void onSuccess(CreateTransactionResponse response) {
        try {
            // Sum minus discount and voucher total plus fee, narrowed to int: 50000 - 0 - 20000 +
            // 1000 gives 31000, and a negative value is raised to 0 below.
            int amount = (int) (confirmListener.paymentFragment.sumAmount
                    - confirmListener.paymentFragment.discountAmount
                    - confirmListener.paymentFragment.discountTotal
                    + confirmListener.paymentFragment.fee);
            if (amount < 0) amount = 0;

            // Malformed data makes Gson throw into the outer catch, which shows the busy dialog.
            DebitObject debitObj = new com.google.gson.Gson()
                    .fromJson(response.getData(), DebitObject.class);

            // A null parse shows the busy text but leaves the action button bound to its previous
            // listener.
            if (debitObj == null) {
                BaseDialog dlg = confirmListener.paymentFragment.alertDialog;
                dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dlg.show();
                return;
            }

            // A non-null otpId that is not empty selects the OTP screen; an empty or missing one
            // means the debit is treated as done.
            if (debitObj.getOtpId() != null && !debitObj.getOtpId().equalsIgnoreCase("")) {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                String dateTime = AppUtils.formatDateTime(AppUtils.currentTimestamp());
                // The OTP-step summary uses the fragment's transactionId; the success branch uses
                // the id from the debit data instead.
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
                Bundle bundle = new Bundle();
                bundle.putString("otpId", debitObj.getOtpId());
                bundle.putSerializable("topupSuccess", topup);
                // The key is spelled dataSeachTrain here and in the success intent, so any code
                // reading it must use that exact spelling.
                bundle.putString("dataSeachTrain", confirmListener.paymentFragment.trainSearchData);
                bundle.putString("historyDetail", confirmListener.paymentFragment.historyDetail);
                bundle.putString("paymentType", confirmListener.paymentFragment.paymentType);
                bundle.putInt("sumAmountGiftCard", confirmListener.paymentFragment.discountTotal);
                bundle.putSerializable("createTransactionResponse", confirmListener.paymentFragment.transactionResponse);
                OtpInputFragment otpFragment = new OtpInputFragment();
                otpFragment.setArguments(bundle);
                FragmentManager fm = confirmListener.paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The back stack entry lets back return to checkout; commitAllowingStateLoss lets
                // the commit go through even after the activity saved its state.
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, otpFragment, null);
                ft.commitAllowingStateLoss();
                // Returning here stops the success screen from opening as well.
                return;
            }

            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
            try {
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
                // NEW_TASK plus CLEAR_TASK clears the current task, making the success screen its
                // root so back cannot reach checkout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("voucherCode", "");
                // historyDetail and trainSearchData travel as string extras under the same keys
                // the OTP bundle uses.
                intent.putExtra("historyDetail", confirmListener.paymentFragment.historyDetail);
                intent.putExtra("dataSeachTrain", confirmListener.paymentFragment.trainSearchData);
                confirmListener.paymentFragment.startActivity(intent);
            } catch (Exception e) {
                // A failure while building the success screen is only logged here; no dialog is
                // shown for it.
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
            }
        } catch (Exception ex) {
            // This catch shows the dialog without checking whether the fragment is still added.
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
            // The button is rebound to go back.
            MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
            dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new TrainPaymentErrorBackListener(this)));
            dlg.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse response) {
        try {
            // Back listener per path: TrainPaymentFailureBackListener with a response,
            // TrainPaymentNoResponseBackListener without one, TrainPaymentFailureErrorBackListener
            // after an exception.
            if (response != null) {
                MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
                // Text comes from ApiConstants.mainMessages by error code, falling back to the
                // busy text for an unknown code.
                String msg = ApiConstants.mainMessages.get(response.getErrorCode()) != null
                        ? ApiConstants.mainMessages.get(response.getErrorCode())
                        : "Hệ thống đang bận, vui lòng thử lại!";
                dlg.setMessage(msg);
                dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new TrainPaymentFailureBackListener(this)));
                dlg.show();
            } else {
                MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
                dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new TrainPaymentNoResponseBackListener(this)));
                dlg.show();
            }
        } catch (Exception ex) {
            // Covers a failing lookup or display by showing the busy text.
            MessageDialog dlg = confirmListener.paymentFragment.alertDialog;
            dlg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            dlg.actionButton.setOnClickListener(new DialogButtonListener(dlg, new TrainPaymentFailureErrorBackListener(this)));
            dlg.show();
        }
    }
}
