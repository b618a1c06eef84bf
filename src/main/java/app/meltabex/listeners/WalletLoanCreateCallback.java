/*
 * Handles a create-loan result on the wallet OTP screen in one of two modes, chosen by walletFlow.
 * On success with data, wallet mode stores the new response on the activity and clears the OTP
 * input. The other mode opens the bank confirm screen and finishes the OTP screen. On failure it
 * resolves a message and shows a one-button dialog for error code 05; any other code opens the
 * result screen with loanResult set to false.
 */
package app.meltabex.listeners;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.config.ApiConstants;
import app.meltabex.callbacks.CreateLoanCallback;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexConfirmBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexWalletConfirmOtp;
import com.brivinia.soft.vn.smartdealer.R;

public class WalletLoanCreateCallback implements CreateLoanCallback
{
    public final ActivityMeltaBexWalletConfirmOtp walletActivity;
    /**
     * True keeps the user on this screen after success and refreshes its stored response. False
     * moves on to the bank confirmation step.
     */
    public final boolean walletFlow;

    public WalletLoanCreateCallback(ActivityMeltaBexWalletConfirmOtp walletActivity, boolean walletFlow) {
        this.walletActivity = walletActivity;
        this.walletFlow = walletFlow;
    }

    @Override
    public void onSuccess(CreateLoanResponse response) {
        CreateLoanResponseData data = response.getData();
        if (data != null)
        {
            if (walletFlow)
            {
                // The activity's createLoanResponse now refers to the newly returned data instead
                // of the earlier one. The OTP input is emptied for a fresh code.
                walletActivity.createLoanResponse = data;
                walletActivity.otpInput.setText("");
            }
            else
            {
                Intent intent = new Intent(walletActivity, ActivityMeltaBexConfirmBank.class);
                intent.putExtra("createLoanResponseData", data);
                intent.putExtra("loanDataInfo", walletActivity.loanDataInfo);
                walletActivity.startActivity(intent);
                // Finishing removes the OTP screen from the back stack, so going back from the
                // bank confirm screen does not return here.
                walletActivity.finish();
            }
        }
    }

    @Override
    public void onFailure(CreateLoanResponse response) {
        String message;
        try
        {
            // Lookup order: the non-empty mapped text for errorCode, then a non-empty
            // errorDescription, otherwise the fixed fallback text. The catch applies the same
            // fallback when the response is null.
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
            message = "Hệ thống đang bận, vui lòng thử lại!";
        }

        try
        {
            // errorCode is compared with "05" ignoring case. A null errorCode throws here and the
            // outer catch swallows it, so neither the dialog nor the result screen appears.
            if (response.errorCode.equalsIgnoreCase("05"))
            {
                OneButtonDialog dialog = new OneButtonDialog(walletActivity);
                dialog.setTitle("Thông Báo");
                dialog.setMessage(message);
                dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                View.OnClickListener skipListener = new WalletLoanSkipListener();
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, skipListener));
                dialog.show();
            }
            else
            {
                Intent intent = new Intent(walletActivity, ActivityMeltaBexResult.class);
                intent.putExtra("loanResult", false);
                intent.putExtra("message", message);
                walletActivity.startActivity(intent);
            }
        }
        catch (Exception e) {}
    }
}
