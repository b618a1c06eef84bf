/*
 * Routes a top-up debit result to OTP entry, the success activity, or an error dialog, reading
 * amounts, ids and the shared alertDialog from the payment fragment behind confirmListener. The
 * receipt names the receiving phone number where the MyTV callback uses a payment code. Voucher
 * values are set without their own guard, so an exception in the OTP branch ends in the outer
 * error dialog. Each error path installs a different back listener on the shared dialog before
 * showing it.
 */
package app.payment.checkout2;

import app.finance.service.OtpInputFragment;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.payment.checkout.DebitTask;
import app.util2.AppUtils;

import com.google.gson.Gson;

public class TopupResultCallback implements DebitTask.DebitCallback
{
    public final ConfirmClickListener confirmListener;
    /**
     * Holds the same instance as confirmListener; no method here reads it.
     */
    public final ConfirmClickListener confirmClickListener;

    @Override
    public void onSuccess(CreateTransactionResponse transactionResponse)
    {
        // Same net formula as the MyTV callback: 200000 - 0 - 50000 + 1000 gives 151000.
        int amount = (int) ((confirmListener.paymentFragment.sumAmount
            - confirmListener.paymentFragment.discountAmount
            - confirmListener.paymentFragment.discountTotal)
          + confirmListener.paymentFragment.fee);
        // Clamped so excess discounts never produce a negative charge, e.g. -5000 becomes 0.
        if (amount < 0) amount = 0;

        try
        {
            // A null response throws here and reaches the outer catch with TopupBackOnOkListener;
            // null or empty data parses to null and is handled below.
            DebitObject debitObject = new Gson().fromJson(transactionResponse.getData(),
              DebitObject.class);
            if (debitObject == null)
            {
                confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // The action button keeps its previous listener, since only the text changes on
                // this path.
                confirmListener.paymentFragment.alertDialog.show();
                return;
            }
            // A non-empty OTP id means confirmation is still needed; otherwise the payment is
            // treated as finished.
            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase(""))
            {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                Bundle bundle = new Bundle();

                // Uses the fragment's transactionId and receivePhone; the success route takes the
                // id from the parsed response instead.
                TopupSuccess topupSuccess = new TopupSuccess(
                  amount,
                  "Ví VNPT Pay",
                  "Miễn phí",
                  confirmListener.paymentFragment.discountAmount,
                  confirmListener.paymentFragment.transactionId,
                  AppUtils.formatDateTime2(AppUtils.currentTimestamp()),
                  confirmListener.paymentFragment.receivePhone,
                  confirmListener.paymentFragment.supplierName,
                  (int) confirmListener.paymentFragment.sumAmount,
                  1);
                // An exception here skips the OTP navigation and falls to the outer catch's
                // dialog.
                topupSuccess.setVoucherValue(confirmListener.paymentFragment.discountTotal);

                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                // This payload carries paymentType and historyDetail instead of the province and
                // service fields sent by the MyTV route.
                bundle.putString("paymentType", confirmListener.paymentFragment.paymentType);
                bundle.putString("historyDetail", confirmListener.paymentFragment.historyDetail);
                bundle.putInt("sumAmountGiftCard", confirmListener.paymentFragment.discountTotal);
                bundle.putSerializable("createTransactionResponse", confirmListener.paymentFragment.transactionResponse);

                Fragment otpFragment = new OtpInputFragment();
                FragmentTransaction transaction = confirmListener.paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
                otpFragment.setArguments(bundle);
                transaction.replace(R.id.fragment, otpFragment);
                // Kept on the back stack so Back returns to the payment screen.
                transaction.addToBackStack(null);
                transaction.commit();
            }
            else
            {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                // errors while opening the success screen are only logged
                try
                {
                    // Provider name comes from DeviceUtils.getProviderName on supplierValue, not
                    // supplierName as in the OTP receipt.
                    TopupSuccess topupSuccess = new TopupSuccess(
                      amount,
                      "Ví VNPT Pay",
                      "Miễn phí",
                      confirmListener.paymentFragment.discountAmount,
                      debitObject.getTransactionId(),
                      AppUtils.formatDateTime2(AppUtils.currentTimestamp()),
                      confirmListener.paymentFragment.receivePhone,
                      DeviceUtils.getProviderName(confirmListener.paymentFragment.supplierValue),
                      (int) confirmListener.paymentFragment.sumAmount,
                      1);
                    topupSuccess.setVoucherValue(confirmListener.paymentFragment.discountTotal);
                    Intent intent = new Intent(confirmListener.paymentFragment.getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentType", "GALMEVIK");
                    intent.putExtra("historyDetail", confirmListener.paymentFragment.historyDetail);
                    intent.putExtra("sumAmountGiftCard", confirmListener.paymentFragment.discountTotal);
                    // CLEAR_TASK with NEW_TASK makes the success activity the task root, removing
                    // the payment screens from Back.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    confirmListener.paymentFragment.startActivity(intent);
                }
                catch (Exception ex)
                {
                    // With no dialog here, a failure leaves the user on the payment screen.
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure outside the inner try ends here, with TopupBackOnOkListener on the
            // shared dialog.
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
            confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new TopupBackOnOkListener(TopupResultCallback.this)));
            dialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse transactionResponse)
    {
        try
        {
            if (transactionResponse != null)
            {
                // Unknown error codes return null from the map and fall back to the fixed text.
                confirmListener.paymentFragment.alertDialog.setMessage(ApiConstants.mainMessages.get(transactionResponse.getErrorCode()) == null ?
                  "Hệ thống đang bận, vui lòng thử lại!" :
                  ApiConstants.mainMessages.get(transactionResponse.getErrorCode()));
                MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
                // A response with an error code gets TopupBackOnCancelListener; null responses and
                // exceptions below get their own listeners.
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new TopupBackOnCancelListener(TopupResultCallback.this)));
                dialog.show();
            }
            else
            {
                confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new TopupBackOnRetryListener(TopupResultCallback.this)));
                dialog.show();
            }
        }
        catch (Exception ex)
        {
            confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
            // Reached if anything above throws; the close listener differs from the other two
            // cases.
            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new TopupBackOnCloseListener(TopupResultCallback.this)));
            dialog.show();
        }
    }

    public TopupResultCallback(ConfirmClickListener confirmClickListener)
    {
        // Both fields are given the same argument.
        this.confirmListener = confirmClickListener;
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void onError(String message)
    {
        // Sent to the session dialog with the host activity, bypassing alertDialog and any try.
        Utility.showOtherSessionDialog(confirmListener.paymentFragment.getActivity(), message);
    }
}
