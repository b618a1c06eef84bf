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
 * from the enclosing fragment through this$1.paymentFragment. A success either opens the success screen or
 * pushes the OTP step.
 */
public class TransactionCallback implements DebitTask.DebitCallback {
    public final ConfirmClickListener this$1;
    public final ConfirmClickListener confirmListener;

    public TransactionCallback(ConfirmClickListener this$1) {
        this.this$1 = this$1;
        this.confirmListener = this$1;
    }

    @Override
    public void onSuccess(CreateTransactionResponse transactionResponse) {
        try {

            // The total is sumAmount minus both discounts plus the fee, cast to int and floored at
            // zero. For example, 100000 - 10000 - 5000 + 2000 gives 87000. If the discounts exceed
            // the total, it gives 0.
            int amount = (int) (((this.this$1.paymentFragment.sumAmount - this.this$1.paymentFragment.discountAmount) - this.this$1.paymentFragment.discountTotal) + this.this$1.paymentFragment.fee);
            if (amount < 0) {
                amount = 0;
            }
            DebitObject debitObject = new Gson().fromJson(transactionResponse.getData(), DebitObject.class);
            Bundle bundle;
            // When the debit data cannot be parsed, the busy message is shown, but no button
            // listener is attached here, unlike the other error paths.
            if (debitObject == null) {
                this.this$1.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                this.this$1.paymentFragment.alertDialog.show();
            } else if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "Thanh cong");
                // Failures while opening the success screen are only logged
                try {
                    int discountAmount = this.this$1.paymentFragment.discountAmount;
                    // This path takes the transaction id from the debit response. The OTP path
                    // below uses the fragment's own transactionId field.
                    String transactionId = debitObject.getTransactionId();
                    String time = AppUtils.formatDateTime(AppUtils.now());
                    String phone = this.this$1.paymentFragment.receivePhone;
                    TopupSuccess topupSuccess = new TopupSuccess(amount, "Ví VNPT Pay", "Miễn phí", discountAmount, transactionId, time, phone, DeviceUtils.getSupplierName(this.this$1.paymentFragment.supplierValue), (int) this.this$1.paymentFragment.sumAmount, 1);
                    topupSuccess.setVoucherValue(this.this$1.paymentFragment.discountTotal);
                    Context context = this.this$1.paymentFragment.getActivity();
                    Intent intent = new Intent(context, PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentType", this.this$1.paymentFragment.paymentType);
                    intent.putExtra("historyDetail", this.this$1.paymentFragment.historyDetail);
                    intent.putExtra("sumAmountGiftCard", this.this$1.paymentFragment.discountTotal);
                    // ELECTRIC and ELECTRIC_V2 share one extra key. WATER sends the same
                    // electricResponse object under a water key.
                    if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC") || this.this$1.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        intent.putExtra("inquirePartnerElectricResponse", this.this$1.paymentFragment.electricResponse);
                    } else if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("WATER")) {
                        intent.putExtra("inquirePartnerWaterResponse", this.this$1.paymentFragment.electricResponse);
                        if (this.this$1.paymentFragment.waterCompany != null) {
                            intent.putExtra("waterCompany", this.this$1.paymentFragment.waterCompany);
                        }
                    } else if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
                        intent.putExtra("provinceId", this.this$1.paymentFragment.provinceId);
                        intent.putExtra("inquireResponse", this.this$1.paymentFragment.inquireResponse);
                        intent.putExtra("inquirePartnerResponse", this.this$1.paymentFragment.inquirePartnerResponse);
                        intent.putExtra("serviceType", this.this$1.paymentFragment.serviceType);
                    } else if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        intent.putExtra("inquirePartnerElectricResponse", this.this$1.paymentFragment.electricResponse);
                        intent.putExtra("qrContent", this.this$1.paymentFragment.qrContent);
                    }
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Because the task is cleared, pressing back on the success screen cannot
                    // return to this checkout flow.
                    this.this$1.paymentFragment.startActivity(intent);
                } catch (Exception ex) {
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
            } else {
                PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "OTP");
                bundle = new Bundle();
                int discountAmount = this.this$1.paymentFragment.discountAmount;
                String transactionId = this.this$1.paymentFragment.transactionId;
                String time = AppUtils.formatDateTime(AppUtils.now());
                String phone = this.this$1.paymentFragment.receivePhone;
                // The supplier label here is the raw supplierName. The success path maps
                // supplierValue through DeviceUtils instead.
                TopupSuccess topupSuccess = new TopupSuccess(amount, "Ví VNPT Pay", "Miễn phí", discountAmount, transactionId, time, phone, this.this$1.paymentFragment.supplierName, (int) this.this$1.paymentFragment.sumAmount, 1);
                topupSuccess.setVoucherValue(this.this$1.paymentFragment.discountTotal);
                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("paymentType", this.this$1.paymentFragment.paymentType);
                bundle.putString("historyDetail", this.this$1.paymentFragment.historyDetail);
                bundle.putInt("sumAmountGiftCard", this.this$1.paymentFragment.discountTotal);
                // ELECTRIC and ELECTRIC_V2 end up with the same two keys through different
                // branches. An unrecognised paymentType gets no createTransactionResponse at all.
                if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC")) {
                    bundle.putSerializable("createTransactionResponse", this.this$1.paymentFragment.transactionResponse);
                    bundle.putSerializable("inquirePartnerElectricResponse", this.this$1.paymentFragment.electricResponse);
                } else if (!this.this$1.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("WATER")) {
                        bundle.putSerializable("createTransactionResponse", this.this$1.paymentFragment.transactionResponse);
                        bundle.putSerializable("inquirePartnerWaterResponse", this.this$1.paymentFragment.electricResponse);
                        if (this.this$1.paymentFragment.waterCompany != null) {
                            bundle.putSerializable("waterCompany", this.this$1.paymentFragment.waterCompany);
                        }
                    } else if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
                        bundle.putSerializable("createTransactionResponse", this.this$1.paymentFragment.transactionResponse);
                        bundle.putString("provinceId", this.this$1.paymentFragment.provinceId);
                        bundle.putSerializable("inquireResponse", this.this$1.paymentFragment.inquireResponse);
                        bundle.putSerializable("inquirePartnerResponse", this.this$1.paymentFragment.inquirePartnerResponse);
                        bundle.putString("serviceType", this.this$1.paymentFragment.serviceType);
                    } else if (this.this$1.paymentFragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        bundle.putSerializable("createTransactionResponse", this.this$1.paymentFragment.transactionResponse);
                        bundle.putSerializable("inquirePartnerElectricResponse", this.this$1.paymentFragment.electricResponse);
                        bundle.putSerializable("qrContent", this.this$1.paymentFragment.qrContent);
                    }
                } else {
                    bundle.putSerializable("createTransactionResponse", this.this$1.paymentFragment.transactionResponse);
                    bundle.putSerializable("inquirePartnerElectricResponse", this.this$1.paymentFragment.electricResponse);
                }
                // OtpFragment replaces the content of R.id.fragment, and the arguments bundle must
                // be set before the transaction is committed.
                Fragment fragment = new OtpFragment();
                fragment.setArguments(bundle);
                FragmentManager supportFragmentManager = this.this$1.paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction tran = supportFragmentManager.beginTransaction();
                tran.addToBackStack(null);
                tran.replace(R.id.fragment, fragment, null);
                tran.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
            this.this$1.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            TransactionErrorBackListener onClickListenerBacks = new TransactionErrorBackListener(this);
            this.this$1.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.this$1.paymentFragment.alertDialog, onClickListenerBacks));
            this.this$1.paymentFragment.alertDialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse createTransactionResponse) {
        try {
            // A null response has no error code to look up, so it gets the generic busy message.
            if (createTransactionResponse != null) {

                // The error code is mapped through ApiConstants.mainMessages. Codes without an
                // entry fall back to the generic busy message.
                this.this$1.paymentFragment.alertDialog.setMessage(ApiConstants.mainMessages.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(createTransactionResponse.getErrorCode()));
                TransactionFailureBackListener onClickListenerBackV2 = new TransactionFailureBackListener(this);
                this.this$1.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.this$1.paymentFragment.alertDialog, onClickListenerBackV2));
                this.this$1.paymentFragment.alertDialog.show();
            } else {
                this.this$1.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                TransactionNoResponseBackListener onClickListenerBackV3 = new TransactionNoResponseBackListener(this);
                this.this$1.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.this$1.paymentFragment.alertDialog, onClickListenerBackV3));
                this.this$1.paymentFragment.alertDialog.show();
            }
        } catch (Exception e) {
            this.this$1.paymentFragment.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            TransactionFailureErrorBackListener onClickListenerBackV4 = new TransactionFailureErrorBackListener(this);
            this.this$1.paymentFragment.alertDialog.button.setOnClickListener(new DialogButtonListener(this.this$1.paymentFragment.alertDialog, onClickListenerBackV4));
            this.this$1.paymentFragment.alertDialog.show();
        }
    }

    @Override
    public void onError(String s) {
        // The raw error string is passed straight to the activity helper, with no dialog or back
        // listener set up.
        Utility.showOtherSessionDialog(this.this$1.paymentFragment.getActivity(), s);
    }
}
