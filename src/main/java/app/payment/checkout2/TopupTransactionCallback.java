/*
 * Handles the reply to a topup debit request, branching first on the response error code and then,
 * for a successful code, on whether the parsed DebitObject asks for an OTP. The success path
 * stores the response on the payment fragment. It then either reloads the wallet through
 * WalletLoadTask, whose result PviResultCallback turns into a screen, or pushes OtpInputFragment
 * onto the back stack. Failures and exceptions reuse the payment fragment's alert dialog, whose
 * confirm button is tied to one of the Topup*Listener classes; each presses back on the activity.
 */
package app.payment.checkout2;

import app.finance.service.OtpInputFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.dialog.MessageDialog;
import app.payment.checkout.DebitTask;
import app.payment.checkout.WalletLoadTask;
import app.util2.AppUtils;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.brivinia.soft.vn.smartdealer.R;

// onSuccess with error code "00" covers two paths:
//   1. OTP required (data contains otpId) -> hand off to OtpInputFragment.
//   2. No otpId -> kick WalletLoadTask and pass the result to PviResultCallback.
// Code "98" opens PVIActivity as failed, "111"/"112"/"900" show the session dialog,
// any other code opens the failed payment screen.
public class TopupTransactionCallback implements DebitTask.DebitCallback {

    /**
     * Amounts, ids and the alert dialog are read from listener.paymentFragment when each callback runs,
     * not when this object is built.
     */
    public final ConfirmClickListener listener;

    public TopupTransactionCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
        try {
            if (createTransactionResponse.getErrorCode()
                    .equalsIgnoreCase("00")) {
                // Stored on the fragment first, because the OTP branch below reads it back from
                // there into the arguments.
                listener.paymentFragment.transactionResponse = createTransactionResponse;
                PaymentLogger.debug(PaymentFragment.TAG, Log.DEBUG, "data = " + createTransactionResponse.getData());
                // Net charge is sumAmount - discountAmount - discountTotal + fee, narrowed to int.
                // For example, 50000 - 5000 - 0 + 1000 = 46000; a negative result is clamped to 0
                // inside the try.
                int totalAmount = (int) (listener.paymentFragment.sumAmount - listener.paymentFragment.discountAmount -
                        listener.paymentFragment.discountTotal + listener.paymentFragment.fee);
                try {
                    if (totalAmount < 0) totalAmount = 0;
                    // A payload Gson cannot map lands in the inner catch, which only logs; the
                    // method then returns with no dialog and no navigation.
                    DebitObject debitObject = new Gson().fromJson(createTransactionResponse.getData()
                            , DebitObject.class);
                    // A null DebitObject is handled like a missing or empty otpId: both lead to
                    // the wallet reload.
                    if (debitObject == null || debitObject.getOtpId() == null ||
                            debitObject.getOtpId().equalsIgnoreCase("")) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                        // WalletLoadTask is started with execute() and reports to
                        // PviResultCallback, which opens either the successful PVIActivity or the
                        // failed payment screen.
                        WalletLoadTask walletLoadTask = new WalletLoadTask(listener.paymentFragment.customerName,
                                true, listener.paymentFragment.getActivity(), new PviResultCallback(this));
                        walletLoadTask.execute();
                    } else {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                        Bundle bundle = new Bundle();
                        // The receipt for the OTP screen uses the fragment's transactionId and the
                        // clamped totalAmount.
                        TopupSuccess topupSuccess = new TopupSuccess(totalAmount,
                                "Ví VNPT Pay", "Miễn phí",
                                listener.paymentFragment.discountAmount,
                                listener.paymentFragment.transactionId,
                                AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                listener.paymentFragment.receivePhone, listener.paymentFragment.supplierName,
                                (int) listener.paymentFragment.sumAmount, 1);
                        // These are the arguments OtpInputFragment receives; transactionResponse
                        // was set on the fragment above, so it is the current reply.
                        bundle.putString("otpId", debitObject.getOtpId());
                        bundle.putSerializable("topupSuccess", topupSuccess);
                        bundle.putString("supplierValue", listener.paymentFragment.supplierValue);
                        bundle.putInt("sumAmountGiftCard", listener.paymentFragment.discountTotal);
                        bundle.putString("paymentType", listener.paymentFragment.paymentType);
                        bundle.putSerializable("createTransactionResponse", listener.paymentFragment.transactionResponse);
                        Fragment fragment = new OtpInputFragment();
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = listener.paymentFragment.getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Putting the transaction on the back stack lets back return from the OTP
                        // screen to the payment screen.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment);
                        fragmentTransaction.commit();
                    }
                } catch (Exception ex) {
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
                // Returns whether or not the inner block succeeded, so no later branch runs for
                // code "00".
                return;
            } else if (createTransactionResponse.getErrorCode().equalsIgnoreCase("98")) {
                // The CALL_FROM_PAYMENT and IS_SUCCESS extras use the same keys PviResultCallback
                // sends for success. The flags clear the task, so back does not reach checkout.
                Intent intent = new Intent(listener.paymentFragment.getActivity(), PVIActivity.class);
                intent.putExtra("CALL_FROM_PAYMENT", true);
                intent.putExtra("IS_SUCCESS", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                listener.paymentFragment.startActivity(intent);
            } else if (createTransactionResponse.getErrorCode().equalsIgnoreCase("112") ||
                    createTransactionResponse.getErrorCode().equalsIgnoreCase("111") ||
                    createTransactionResponse.getErrorCode().equalsIgnoreCase("900")) {
                // The activity and the code itself are handed to Utility.showSessionExpiredDialog.
                Utility.showSessionExpiredDialog(listener.paymentFragment.getActivity(), createTransactionResponse.getErrorCode());
            } else {
                // Unlike PviResultCallback.onNoData, this failed screen also receives the server's
                // errorCode.
                Intent intent = new Intent(listener.paymentFragment.getActivity(), PaymentSuccessActivity.class);
                intent.putExtra("paymentType", "PVI");
                intent.putExtra("isSuccess", false);
                intent.putExtra("errorCode", createTransactionResponse.getErrorCode());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                listener.paymentFragment.startActivity(intent);
            }
        } catch (Exception e) {
            // Reached when the error code is null, when starting a screen throws, or on any other
            // runtime error above. Tapping confirm presses back through TopupBackButtonListener.
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
            MessageDialog messageDialog = listener.paymentFragment.alertDialog;
            messageDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
            messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                    new TopupBackButtonListener(this)));
            messageDialog.showDialog();
        }

    }

    /**
     * The three outcomes attach different listener classes, but all three press back on the
     * activity of listener.fragment.
     */
    @Override
    public void onFailure(CreateTransactionResponse response) {
        try {
            if (response != null) {
                MessageDialog messageDialog = listener.paymentFragment.alertDialog;
                // The message is looked up in ApiConstants.mainMessages by error code; a code the
                // map lacks shows the busy message.
                messageDialog.setContent((ApiConstants.mainMessages.get(response.getErrorCode()) == null ?
                        "Hệ thống đang bận, vui lòng thử lại!" :
                        ApiConstants.mainMessages.get(response.getErrorCode())));
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new TopupRetryBackListener(this)));
                messageDialog.showDialog();
            } else {
                MessageDialog messageDialog = listener.paymentFragment.alertDialog;
                messageDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new TopupErrorBackListener(this)));
                messageDialog.showDialog();
            }
        } catch (Exception ex) {
            // If the first attempt throws, the dialog is reset to the busy message with
            // TopupFallbackBackListener.
            MessageDialog messageDialog = listener.paymentFragment.alertDialog;
            messageDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
            messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                    new TopupFallbackBackListener(this)));
            messageDialog.showDialog();
        }

    }

    /**
     * The task's error string bypasses the alert dialog and is passed to
     * Utility.showOtherSessionDialog.
     */
    @Override
    public void onError(String error) {
        Utility.showOtherSessionDialog(listener.paymentFragment.getActivity(), error);
    }
}
