/*
 * Routes the result of a debit call to one of three places: an OTP entry screen, the success
 * activity, or an error dialog. Every amount, identifier and the shared alertDialog come from the
 * payment fragment reached through confirmListener. Each error path sets a message and a new
 * action-button listener on that dialog before showing it. onSuccess parses the response data into
 * a DebitObject and picks the route by whether an OTP id came back. onFailure takes the dialog
 * text from the error code, and onError passes the message to a session dialog.
 */
package app.payment.checkout2;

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
import app.payment.checkout.DebitTask;
import app.payment.debit.flow.PaymentOtpFragment;
import app.util2.AppUtils;

import com.google.gson.Gson;

public class MytvResultCallback implements DebitTask.DebitCallback
{
    /**
     * Gives access to the payment fragment whose fields supply every amount, id and dialog used
     * below; it is set once in the constructor.
     */
    public final ConfirmClickListener confirmListener;

    @Override
    public void onSuccess(CreateTransactionResponse transactionResponse)
    {
        // Net charge is the total minus both discounts plus the fee, cast to int; for example
        // 150000 - 20000 - 10000 + 0 gives 120000.
        int amount = (int) ((confirmListener.paymentFragment.sumAmount
            - confirmListener.paymentFragment.discountAmount
            - confirmListener.paymentFragment.discountTotal)
          + confirmListener.paymentFragment.fee);

        // Discounts larger than the total would give a negative charge, so it is clamped: 50000 -
        // 40000 - 30000 + 0 = -20000 becomes 0.
        if (amount < 0) amount = 0;

        try
        {
            // A null transactionResponse throws here and lands in the outer catch; Gson returns
            // null for null or empty JSON, which is handled just below.
            DebitObject debitObject = new Gson().fromJson(transactionResponse.getData(),
              DebitObject.class);
            if (debitObject == null)
            {
                // This path only changes the text before showing, so the action button keeps
                // whatever listener it was last given.
                confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                confirmListener.paymentFragment.alertDialog.show();
                return;
            }
            // A non-empty OTP id sends the user to OTP entry; a missing or empty id is handled as
            // a finished payment.
            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase(""))
            {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                Bundle bundle = new Bundle();

                // The OTP-route receipt uses the fragment's own transactionId and formatDateTime2,
                // while the success route takes the id from the parsed response.
                TopupSuccess topupSuccess = new TopupSuccess(
                  amount, "Ví VNPT Pay", "Miễn phí",
                  confirmListener.paymentFragment.discountAmount,
                  confirmListener.paymentFragment.transactionId,
                  AppUtils.formatDateTime2(AppUtils.currentTimestamp()),
                  confirmListener.paymentFragment.inquirePartnerResponse.getPaymentCode(),
                  confirmListener.paymentFragment.supplierName,
                  (int) confirmListener.paymentFragment.sumAmount,
                  1);
                // An exception while setting the voucher value is swallowed, so the receipt goes
                // on without it instead of aborting navigation.
                try
                {
                    topupSuccess.setVoucherValue(confirmListener.paymentFragment.discountTotal);
                }
                catch (Exception ex)
                {
                }
                // Bundle keys are plain strings, so the receiving fragment must read them with the
                // same spelling; the fragment's stored transaction response and intent are passed
                // along too.
                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("supplierValue", confirmListener.paymentFragment.supplierValue);
                bundle.putInt("sumAmountGiftCard", confirmListener.paymentFragment.discountTotal);
                bundle.putSerializable("createTransactionResponse", confirmListener.paymentFragment.transactionResponse);
                bundle.putString("provinceId", confirmListener.paymentFragment.provinceId);
                bundle.putSerializable("mytvnetIntent", confirmListener.paymentFragment.myTvNetIntent);
                bundle.putString("serviceType", confirmListener.paymentFragment.serviceType);
                Fragment otpFragment = new PaymentOtpFragment();
                // If the fragment is detached, getActivity() returns null and this line throws
                // into the outer catch, which shows the retry dialog.
                FragmentTransaction transaction = confirmListener.paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
                otpFragment.setArguments(bundle);
                transaction.replace(R.id.fragment, otpFragment);
                // Adding the transaction to the back stack lets Back return from the OTP screen to
                // the payment screen.
                transaction.addToBackStack(null);
                transaction.commit();
            }
            else
            {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                // errors while opening the success screen are logged and a completion notice is shown
                try
                {
                    // Here the transaction id comes from the parsed DebitObject, and the time uses
                    // formatDateTime rather than the formatDateTime2 of the OTP route.
                    TopupSuccess topupSuccess = new TopupSuccess(
                      amount, "Ví VNPT Pay", "Miễn phí",
                      confirmListener.paymentFragment.discountAmount,
                      debitObject.getTransactionId(),
                      AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                      confirmListener.paymentFragment.inquirePartnerResponse.getPaymentCode(),
                      confirmListener.paymentFragment.supplierName,
                      (int) confirmListener.paymentFragment.sumAmount,
                      1);
                    try
                    {
                        topupSuccess.setVoucherValue(confirmListener.paymentFragment.discountTotal);
                    }
                    catch (Exception ex)
                    {
                    }
                    Intent intent = new Intent(confirmListener.paymentFragment.getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentType", "MYTV");
                    intent.putExtra("provinceId", confirmListener.paymentFragment.provinceId);
                    intent.putExtra("mytvnetIntent", confirmListener.paymentFragment.myTvNetIntent);
                    intent.putExtra("sumAmountGiftCard", confirmListener.paymentFragment.discountTotal);
                    intent.putExtra("serviceType", confirmListener.paymentFragment.serviceType);
                    // NEW_TASK with CLEAR_TASK discards the current task, so the success activity
                    // becomes its root and Back cannot reach the payment screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    confirmListener.paymentFragment.startActivity(intent);
                }
                catch (Exception ex)
                {
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                    confirmListener.paymentFragment.alertDialog.setMessage("Giao dịch đã thành công, vui lòng kiểm tra lịch sử giao dịch.");
                    MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
                    // The listener is set again on every show because alertDialog is shared and
                    // each error path installs its own back listener.
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new MytvPaymentErrorBackListener(MytvResultCallback.this)));
                    dialog.show();
                }
            }
        }
        catch (Exception ex)
        {
            // Catches failures outside the inner success try, such as a null response or a failed
            // fragment transaction, and uses the same back listener as the success-screen
            // fallback.
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
            confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new MytvPaymentErrorBackListener(MytvResultCallback.this)));
            dialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse baseResponse)
    {
        try
        {
            if (baseResponse != null)
            {
                // The error code is looked up in ApiConstants.mainMessages twice; an unknown code
                // gives null, so the fixed fallback text is shown.
                confirmListener.paymentFragment.alertDialog.setMessage(ApiConstants.mainMessages.get(baseResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(baseResponse.getErrorCode()));
                MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
                // Each failure case gets its own back listener: a response with an error code
                // here, a null response below, an exception in the catch.
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new MytvPaymentFailureBackListener(MytvResultCallback.this)));
                dialog.show();
            }
            else
            {
                confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new MytvPaymentNoResponseBackListener(MytvResultCallback.this)));
                dialog.show();
            }
        }
        catch (Exception ex)
        {
            // Any exception above falls back to the fixed text with a fourth back listener.
            confirmListener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = confirmListener.paymentFragment.alertDialog;
            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new MytvPaymentFailureErrorBackListener(MytvResultCallback.this)));
            dialog.show();
        }
    }

    public MytvResultCallback(ConfirmClickListener confirmClickListener)
    {
        // Stored without a null check, so a null argument fails on the first callback that reads
        // the fragment.
        this.confirmListener = confirmClickListener;
    }

    @Override
    public void onError(String message)
    {
        // The message skips the shared alertDialog; nothing here is in a try, so the host activity
        // is passed even when it is null.
        Utility.showOtherSessionDialog(confirmListener.paymentFragment.getActivity(), message);
    }
}
