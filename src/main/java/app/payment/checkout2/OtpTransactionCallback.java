/*
 * Handles the reply to a debit request. onSuccess parses the response data into a DebitObject,
 * then either opens the payment result screen at once when no otpId is present, or pushes an
 * OtpInputFragment that carries the otpId and receipt details. onFailure, and exceptions in
 * onSuccess, show the payment fragment's shared alert dialog. That dialog's confirm button is
 * wired to one of the Otp*Listener classes, each of which presses back. Amounts, ids and the
 * dialog are read from listener.paymentFragment when the task reports back, so that fragment must
 * still be attached to its activity then.
 */
package app.payment.checkout2;

import app.finance.service.OtpInputFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.dialog.MessageDialog;
import app.payment.checkout.DebitTask;
import app.util2.AppUtils;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

public class OtpTransactionCallback implements DebitTask.DebitCallback {

    /**
     * Holds all checkout state; the back listeners built here reach through it to
     * listener.fragment to press back.
     */
    public final ConfirmClickListener listener;

    public OtpTransactionCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * No error code is checked on this path: the data is parsed straight away, and the parsed
     * result alone picks among the busy dialog, the result screen and the OTP screen.
     */
    @Override
    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
        try {
            // Net amount charged is gross sum minus both discounts plus fee, narrowed to int. For
            // example, sum 100000, discountAmount 10000, discountTotal 95000 and fee 0 give -5000,
            // which the next line clamps to 0.
            int totalAmount = (int) (listener.paymentFragment.sumAmount - listener.paymentFragment.discountAmount -
                    listener.paymentFragment.discountTotal + listener.paymentFragment.fee);
            if (totalAmount < 0) totalAmount = 0;
            // A payload Gson cannot map throws and ends in the outer catch, which shows the busy
            // dialog.
            DebitObject debitObject = new Gson().fromJson(createTransactionResponse.getData()
                    , DebitObject.class);
            // No confirm listener is attached on this branch, so the dialog keeps whatever confirm
            // handler it already had.
            if (debitObject == null) {
                MessageDialog messageDialog = listener.paymentFragment.alertDialog;
                messageDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.showDialog();
            } else if (debitObject.getOtpId() == null ||
                    debitObject.getOtpId().equalsIgnoreCase("")) {
                // An otpId that is null or empty means no OTP step is needed, so the result screen
                // opens directly.
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                // Failures while opening the result screen are only logged
                try {
                    // This receipt takes the transaction id from the parsed reply; the OTP branch
                    // below uses the fragment's own transactionId instead.
                    TopupSuccess topupSuccess = new TopupSuccess(totalAmount,
                            "Ví VNPT Pay",
                            "Miễn phí", listener.paymentFragment.discountAmount,
                            debitObject.getTransactionId(),
                            AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                            listener.paymentFragment.receivePhone, listener.paymentFragment.supplierName,
                            (int) listener.paymentFragment.sumAmount, 1);
                    topupSuccess.setVoucherValue(listener.paymentFragment.discountTotal);
                    FragmentActivity activity = listener.paymentFragment.getActivity();
                    Intent intent = new Intent(activity, PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentType", listener.paymentFragment.paymentType);
                    intent.putExtra("sumAmountGiftCard", listener.paymentFragment.discountTotal);

                    // NEW_TASK with CLEAR_TASK clears the current task, so pressing back on the
                    // result screen does not return into checkout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("qrContent", listener.paymentFragment.qrContent);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("voucherCode", "");
                    intent.putExtra("checkQrRequest", listener.paymentFragment.qrRequest);
                    intent.putExtra("checkQrCodeResponse", listener.paymentFragment.checkQrCodeResponse);
                    listener.paymentFragment.startActivity(intent);
                    return;
                } catch (Exception ex) {
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
            } else {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");


                Bundle bundle = new Bundle();
                // The same receipt fields as the direct-success branch, packed into the arguments
                // so OtpInputFragment receives them.
                TopupSuccess topupSuccess = new TopupSuccess(totalAmount,
                        "Ví VNPT Pay",
                        "Miễn phí", listener.paymentFragment.discountAmount, listener.paymentFragment.transactionId,
                        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                        listener.paymentFragment.receivePhone, listener.paymentFragment.supplierName,
                        (int) listener.paymentFragment.sumAmount, 1);

                topupSuccess.setVoucherValue(listener.paymentFragment.discountTotal);
                // Only otpId comes from the parsed reply; every other argument is taken from the
                // payment fragment.
                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("supplierValue", listener.paymentFragment.supplierValue);
                bundle.putString("paymentType", listener.paymentFragment.paymentType);
                bundle.putInt("sumAmountGiftCard", listener.paymentFragment.discountTotal);
                bundle.putSerializable("createTransactionResponse", listener.paymentFragment.transactionResponse);
                bundle.putSerializable("qrContent", listener.paymentFragment.qrContent);

                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("voucherCode", "");
                bundle.putSerializable("checkQrRequest", listener.paymentFragment.qrRequest);
                bundle.putSerializable("checkQrCodeResponse", listener.paymentFragment.checkQrCodeResponse);

                Fragment fragment = new OtpInputFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = listener.paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Putting the transaction on the back stack lets back return from the OTP screen
                // to the payment screen, which the back listeners rely on.
                fragmentTransaction.addToBackStack(null);
                // R.id.fragment is the container in the hosting activity; the payment fragment
                // stays on the back stack while replaced.
                fragmentTransaction.replace(R.id.fragment, fragment);
                fragmentTransaction.commit();
                return;
            }
        } catch (Exception e) {
            // Reached on a parse failure, a detached fragment (getActivity returning null) or any
            // other runtime error above. Tapping confirm then presses back through
            // OtpBackButtonListener.
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
            MessageDialog messageDialog = listener.paymentFragment.alertDialog;
            messageDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
            messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                    new OtpBackButtonListener(this)));
            messageDialog.showDialog();
        }

    }

    /**
     * A non-null response shows the mapped message with OtpRetryBackListener, and a null one shows
     * the busy message with OtpErrorBackListener; both listeners press back in the same way.
     */
    @Override
    public void onFailure(CreateTransactionResponse response) {
        try {
            if (response != null) {
                MessageDialog messageDialog = listener.paymentFragment.alertDialog;
                // The error code is looked up in ApiConstants.mainMessages; a code with no entry
                // in the map falls back to the busy message.
                messageDialog.setContent((ApiConstants.mainMessages.get(response.getErrorCode()) == null ?
                        "Hệ thống đang bận, vui lòng thử lại!" :
                        ApiConstants.mainMessages.get(response.getErrorCode())));
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new OtpRetryBackListener(this)));
                messageDialog.showDialog();
            } else {
                MessageDialog messageDialog = listener.paymentFragment.alertDialog;
                messageDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new OtpErrorBackListener(this)));
                messageDialog.showDialog();
            }
        } catch (Exception ex) {
            // Reached if building or showing the first dialog throws; the dialog is reset to the
            // busy message with OtpFallbackBackListener.
            MessageDialog messageDialog = listener.paymentFragment.alertDialog;
            messageDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
            messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                    new OtpFallbackBackListener(this)));
            messageDialog.showDialog();
        }

    }

    /**
     * Task error strings skip the alert dialog and go to Utility.showOtherSessionDialog on the
     * payment fragment's activity.
     */
    @Override
    public void onError(String error) {
        Utility.showOtherSessionDialog(listener.paymentFragment.getActivity(), error);
    }
}
