/*
 * Handles the create-loan result from the loan confirm screen. On success with a non-null data
 * payload, it opens the wallet OTP screen and passes that data plus the confirm screen's loanData.
 * A success without data does nothing. On failure it resolves a message and opens the result
 * screen with loanResult set to false.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.text.TextUtils;

import app.config.ApiConstants;
import app.meltabex.callbacks.CreateLoanCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexWalletConfirmOtp;

public class ConfirmLoanCreateCallback implements CreateLoanCallback
{
    public final ActivityMeltaBexConfirm confirmActivity;

    public ConfirmLoanCreateCallback(ActivityMeltaBexConfirm confirmActivity) {
        this.confirmActivity = confirmActivity;
    }

    @Override
    public void onSuccess(CreateLoanResponse response) {
        CreateLoanResponseData data = response.getData();
        if (data != null)
        {
            Intent intent = new Intent(confirmActivity, ActivityMeltaBexWalletConfirmOtp.class);
            intent.putExtra("createLoanResponseData", data);
            intent.putExtra("loanDataInfo", confirmActivity.loanData);
            confirmActivity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(CreateLoanResponse response) {
        String message;
        try
        {
            // Lookup order: the ApiConstants.mainMessages entry for errorCode if it is non-empty,
            // then errorDescription if it is non-empty, otherwise the fixed fallback text.
            if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                message = ApiConstants.mainMessages.get(response.errorCode);
            } else if (!TextUtils.isEmpty(response.errorDescription)) {
                message = response.errorDescription;
            } else {
                message = "Hệ thống đang bận, vui lòng thử lại!";
            }
        }
        catch (Exception e)
        {
            // A null response or any other exception during the lookup falls back to the same
            // fixed text, so message is always assigned before the result screen opens.
            message = "Hệ thống đang bận, vui lòng thử lại!";
        }

        Intent intent = new Intent(confirmActivity, ActivityMeltaBexResult.class);
        intent.putExtra("loanResult", false);
        intent.putExtra("message", message);
        confirmActivity.startActivity(intent);
    }
}
