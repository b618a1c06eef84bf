/*
 * Callback for the repayment OTP confirmation sent from ActivityMeltaBexCashOutConfirmBankOtp.
 * Success and failure both go through showResult, so the balance is stored on either outcome
 * whenever the reply carries data. The Intent carries the boolean "repaymentResult", plus a
 * "message" extra on failure only.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexCashOutConfirmBankOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRepaymentResult;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.meltabex.callbacks.GetLoanCallback;

/**
 * Reply to the bank OTP of a repayment: a returned balance is saved, then the repayment result
 * screen opens with the outcome and, on failure, the mapped text, else the server's description,
 * else the busy text.
 */
public class RepaymentCallback implements GetLoanCallback {
    public final ActivityMeltaBexCashOutConfirmBankOtp activity;

    public RepaymentCallback(ActivityMeltaBexCashOutConfirmBankOtp activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetLoanResponse response) {
        showResult(response, true);
    }

    @Override
    public void onFailure(GetLoanResponse response) {
        showResult(response, false);
    }

    private void showResult(GetLoanResponse response, boolean success) {
        // Any exception while reading or saving the balance is swallowed, so a bad data block
        // never stops the result screen from opening.
        try {
            if (response.getData() != null) {
                Utility.saveTransactionAmount(response.getData().getAvailableBalance());
            }
        } catch (Exception exception) {
        }
        Intent intent = new Intent(activity, ActivityMeltaBexRepaymentResult.class);
        intent.putExtra("repaymentResult", success);
        if (!success) {
            // Same order as the loan OTP reply: a non-empty mapped text first, then a non-empty
            // server description, then the busy text.
            String mapped = ApiConstants.mainMessages.get(response.errorCode);
            intent.putExtra("message", !TextUtils.isEmpty(mapped) ? mapped
                    : !TextUtils.isEmpty(response.errorDescription) ? response.errorDescription : "Hệ thống đang bận, vui lòng thử lại!");
        }
        activity.startActivity(intent);
    }
}
