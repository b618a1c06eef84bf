/*
 * Click handler that ends the OTP screen with a result. It packs the constructor's account result,
 * the activity's bank and its processingPayment flag into an Intent, sets RESULT_OK and finishes.
 */
package app.bank.connect.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;

public class OtpResultClickListener implements View.OnClickListener {
    private final ActivityConnectBankOtp.ValidateOtpTask otpHolder;
    private final WalletBankAccountResult accountResult;

    public OtpResultClickListener(ActivityConnectBankOtp.ValidateOtpTask otpHolder, WalletBankAccountResult accountResult) {
        this.otpHolder = otpHolder;
        this.accountResult = accountResult;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("walletBankAccountResult", accountResult);
        intent.putExtra("walletBankCustom", otpHolder.activity.bank);
        intent.putExtra("processingPayment", otpHolder.activity.processingPayment);
        // setResult must come before finish(). The calling activity then receives RESULT_OK with
        // these three extras under the keys shown.
        otpHolder.activity.setResult(Activity.RESULT_OK, intent);
        otpHolder.activity.finish();
    }
}
