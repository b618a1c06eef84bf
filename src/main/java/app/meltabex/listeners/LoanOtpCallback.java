/*
 * Callback for the loan OTP confirmation. Its three outcomes all go through showResult, which
 * builds one Intent for ActivityMeltaBexResult and starts it from the OTP activity. The Intent
 * carries the boolean "loanResult", plus a "message" extra on failure only.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexBankConfirmOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexResult;

import app.config.ApiConstants;
import app.meltabex.callbacks.ConfirmLoanOtpCallback;

/**
 * Reply to the bank OTP of a new loan: the result screen opens with the outcome and, on failure,
 * the mapped text for the code, else the server's description, else the busy text.
 */
public class LoanOtpCallback implements ConfirmLoanOtpCallback {
    public final ActivityMeltaBexBankConfirmOtp activity;

    public LoanOtpCallback(ActivityMeltaBexBankConfirmOtp activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorCode(String code) {
        // A bare error code comes with no description, so a code missing from mainMessages falls
        // straight through to the busy text.
        showResult(false, ApiConstants.mainMessages.get(code), null);
    }

    @Override
    public void onSuccess(ConfirmLoanOtpResponse response) {
        showResult(true, null, null);
    }

    @Override
    public void onFailure(ConfirmLoanOtpResponse response) {
        // Both the mapped text and the server's description are passed on, and showResult picks
        // between them.
        showResult(false, ApiConstants.mainMessages.get(response.errorCode), response.errorDescription);
    }

    private void showResult(boolean success, String mapped, String description) {
        Intent intent = new Intent(activity, ActivityMeltaBexResult.class);
        intent.putExtra("loanResult", success);
        if (!success) {
            // TextUtils.isEmpty treats null and "" alike, so a missing map entry and an empty one
            // both fall through. Example: a code with no entry and a description "X" puts "X" in
            // the Intent.
            intent.putExtra("message", !TextUtils.isEmpty(mapped) ? mapped
                    : !TextUtils.isEmpty(description) ? description : "Hệ thống đang bận, vui lòng thử lại!");
        }
        activity.startActivity(intent);
    }
}
