/*
 * Turns the outcome of a debit request into the next checkout screen. Every value it uses is read
 * at call time from the payment fragment reached through the listener, so that fragment's fields
 * must already be filled when the debit task reports back. On success, the response data is parsed
 * as a debit object. With no OTP id, the success activity opens in a cleared task; with an OTP id,
 * an OTP fragment replaces the current screen and is pushed on the back stack. Failures and thrown
 * exceptions reuse the fragment's single alert dialog, and each path binds its own back listener
 * before showing it.
 */
package app.payment.checkout2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.checkout.DebitTask;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.dialog.MessageDialog.DialogButtonListener;

import com.google.gson.Gson;

/**
 * This handles the DebitTask result for the checkout confirm action. All payment state is read
 * from the enclosing fragment through listener.paymentFragment. A success either opens the success screen or
 * pushes the OTP step.
 */
public class TransactionCallback implements DebitTask.DebitCallback {
    /**
     * Holds the confirm listener whose paymentFragment field supplies all state; every callback
     * below reads through this field only.
     */
    public final ConfirmClickListener listener;
    /**
     * Set by the constructor to the same instance as listener.
     */
    public final ConfirmClickListener confirmListener;

    public TransactionCallback(ConfirmClickListener listener) {
        this.listener = listener;
        this.confirmListener = listener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse transactionResponse) {
        try {

            // Payable amount is total minus item discount minus voucher total plus fee, floored at
            // zero. For example, 100000 - 10000 - 5000 + 2000 gives 87000, while 10000 - 15000 - 0
            // + 0 gives -5000, which becomes 0.
            int amount = (int) (((this.listener.paymentFragment.sumAmount - this.listener.paymentFragment.discountAmount) - this.listener.paymentFragment.discountTotal) + this.listener.paymentFragment.fee);
            if (amount < 0) {
                amount = 0;
            }
            // A null payload parses to null and is handled just below; malformed JSON throws and
            // lands in the outer catch, which shows the error dialog.
            DebitObject debitObject = new Gson().fromJson(transactionResponse.getData(), DebitObject.class);
            Bundle bundle;
            if (debitObject == null) {
                // Shows the generic busy message without rebinding the dialog button, so the
                // button keeps whatever click listener it last had.
                this.listener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                this.listener.paymentFragment.alertDialog.show();
            } else if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                // A missing or empty OTP id means no second step is required, so the payment is
                // treated as completed here.
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                // Failures while opening the success screen are only logged
                try {
                    int discountAmount = this.listener.paymentFragment.discountAmount;
                    // In this branch the transaction id comes from the parsed response, whereas
                    // the OTP branch reads it from the fragment.
                    String transactionId = debitObject.getTransactionId();
                    String time = AppUtils.formatDateTime(AppUtils.now());
                    String phone = this.listener.paymentFragment.receivePhone;
                    // The supplier name is resolved from supplierValue through DeviceUtils. The
                    // last numeric argument passes sumAmount, the total before discounts, cast to
                    // int.
                    TopupSuccess topupSuccess = new TopupSuccess(amount, "Ví VNPT Pay", "Miễn phí", discountAmount, transactionId, time, phone, DeviceUtils.getSupplierName(this.listener.paymentFragment.supplierValue), (int) this.listener.paymentFragment.sumAmount, 1);
                    topupSuccess.setVoucherValue(this.listener.paymentFragment.discountTotal);
                    Context context = this.listener.paymentFragment.getActivity();
                    Intent intent = new Intent(context, PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentType", this.listener.paymentFragment.paymentType);
                    intent.putExtra("historyDetail", this.listener.paymentFragment.historyDetail);
                    intent.putExtra("sumAmountGiftCard", this.listener.paymentFragment.discountTotal);
                    // Adds type-specific extras. ELECTRIC and ELECTRIC_V2 share one key, and WATER
                    // sends the same electricResponse field under a water key. Any other type gets
                    // only the common extras above.
                    if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC") || this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        intent.putExtra("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("WATER")) {
                        intent.putExtra("inquirePartnerWaterResponse", this.listener.paymentFragment.electricResponse);
                        if (this.listener.paymentFragment.waterCompany != null) {
                            intent.putExtra("waterCompany", this.listener.paymentFragment.waterCompany);
                        }
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
                        intent.putExtra("provinceId", this.listener.paymentFragment.provinceId);
                        intent.putExtra("inquireResponse", this.listener.paymentFragment.inquireResponse);
                        intent.putExtra("inquirePartnerResponse", this.listener.paymentFragment.inquirePartnerResponse);
                        intent.putExtra("serviceType", this.listener.paymentFragment.serviceType);
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        intent.putExtra("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                        intent.putExtra("qrContent", this.listener.paymentFragment.qrContent);
                    }
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Because of the flags set just above, the success activity becomes the root
                    // of a fresh task, so pressing back cannot return to the checkout screens.
                    this.listener.paymentFragment.startActivity(intent);
                } catch (Exception ex) {
                    // Errors here are logged only; the user sees no dialog and stays on the
                    // current screen.
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
            } else {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                // Collects the arguments for OtpFragment: the OTP id, the same summary object as
                // the success path, and the payment context it needs to finish the transaction.
                bundle = new Bundle();
                int discountAmount = this.listener.paymentFragment.discountAmount;
                // Unlike the success path, this id is read from the fragment field rather than
                // from the debit object.
                String transactionId = this.listener.paymentFragment.transactionId;
                String time = AppUtils.formatDateTime(AppUtils.now());
                String phone = this.listener.paymentFragment.receivePhone;
                // Uses the fragment's supplierName directly instead of resolving it from
                // supplierValue.
                TopupSuccess topupSuccess = new TopupSuccess(amount, "Ví VNPT Pay", "Miễn phí", discountAmount, transactionId, time, phone, this.listener.paymentFragment.supplierName, (int) this.listener.paymentFragment.sumAmount, 1);
                topupSuccess.setVoucherValue(this.listener.paymentFragment.discountTotal);
                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("paymentType", this.listener.paymentFragment.paymentType);
                bundle.putString("historyDetail", this.listener.paymentFragment.historyDetail);
                bundle.putInt("sumAmountGiftCard", this.listener.paymentFragment.discountTotal);
                // ELECTRIC_V2 fails the negated test below and reaches the final else, which
                // writes the same keys as ELECTRIC. Each listed type also carries
                // transactionResponse, while unlisted types carry only the common keys.
                if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC")) {
                    bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                    bundle.putSerializable("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                } else if (!this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("WATER")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        // The water inquiry result is read from the electricResponse field.
                        bundle.putSerializable("inquirePartnerWaterResponse", this.listener.paymentFragment.electricResponse);
                        if (this.listener.paymentFragment.waterCompany != null) {
                            bundle.putSerializable("waterCompany", this.listener.paymentFragment.waterCompany);
                        }
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        bundle.putString("provinceId", this.listener.paymentFragment.provinceId);
                        bundle.putSerializable("inquireResponse", this.listener.paymentFragment.inquireResponse);
                        bundle.putSerializable("inquirePartnerResponse", this.listener.paymentFragment.inquirePartnerResponse);
                        bundle.putString("serviceType", this.listener.paymentFragment.serviceType);
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        bundle.putSerializable("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                        bundle.putSerializable("qrContent", this.listener.paymentFragment.qrContent);
                    }
                } else {
                    bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                    bundle.putSerializable("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                }
                Fragment fragment = new OtpFragment();
                fragment.setArguments(bundle);
                // If the fragment is no longer attached, getActivity returns null, and the
                // resulting exception is handled by the outer catch.
                FragmentManager supportFragmentManager = this.listener.paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction tran = supportFragmentManager.beginTransaction();
                // Adding the step to the back stack lets back return to the checkout fragment from
                // the OTP screen.
                tran.addToBackStack(null);
                tran.replace(R.id.fragment, fragment, null);
                // Allows the commit even after the activity has saved its state, where a plain
                // commit would throw; the replacement may then be lost on restore.
                tran.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Catches any failure in parsing or screen building, including a null fragment field,
            // and reports it as a busy system.
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
            this.listener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            TransactionErrorBackListener errorBackListener = new TransactionErrorBackListener(this);
            // Rebinds the dialog button so closing it runs the error-specific back handling
            // instead of any earlier listener.
            this.listener.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.listener.paymentFragment.alertDialog, errorBackListener));
            this.listener.paymentFragment.alertDialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse createTransactionResponse) {
        try {
            if (createTransactionResponse != null) {

                // Looks up a display message by the server error code and falls back to the
                // generic busy text when the code has no entry.
                this.listener.paymentFragment.alertDialog.setMessage(ApiConstants.mainMessages.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(createTransactionResponse.getErrorCode()));
                TransactionFailureBackListener failureBackListener = new TransactionFailureBackListener(this);
                this.listener.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.listener.paymentFragment.alertDialog, failureBackListener));
                this.listener.paymentFragment.alertDialog.show();
            } else {
                this.listener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // A null response gets its own back listener, separate from the one used for a
                // coded failure.
                TransactionNoResponseBackListener noResponseBackListener = new TransactionNoResponseBackListener(this);
                this.listener.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.listener.paymentFragment.alertDialog, noResponseBackListener));
                this.listener.paymentFragment.alertDialog.show();
            }
        } catch (Exception e) {
            // Used when building the failure dialog itself throws, for example on a null field; it
            // binds yet another back listener.
            this.listener.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            TransactionFailureErrorBackListener failureErrorBackListener = new TransactionFailureErrorBackListener(this);
            this.listener.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.listener.paymentFragment.alertDialog, failureErrorBackListener));
            this.listener.paymentFragment.alertDialog.show();
        }
    }

    @Override
    public void onError(String errorCode) {
        // Passes the error code and host activity to Utility.showOtherSessionDialog instead of
        // using the fragment's alert dialog.
        Utility.showOtherSessionDialog(this.listener.paymentFragment.getActivity(), errorCode);
    }
}
