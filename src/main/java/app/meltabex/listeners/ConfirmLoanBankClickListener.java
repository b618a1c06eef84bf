/*
 * Sends the loan OTP confirmation request from the bank confirmation screen. A click builds a
 * ConfirmLoanOtpRequest from the session ids, the screen's loanData and the case id of its
 * create-loan response, with an empty OTP value. It passes that request to
 * AppUtils.confirmLoanOtp. The ConfirmLoanOtpCallback routes three outcomes: onSuccess shows a
 * one-button message dialog, onFailure opens the bank OTP screen when the response carries data,
 * and onErrorCode hands the code to Utility.showOtherSessionDialog.
 */
package app.meltabex.listeners;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.meltabex.callbacks.ConfirmLoanOtpCallback;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexBankConfirmOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexConfirmBank;
import com.brivinia.soft.vn.smartdealer.R;

public class ConfirmLoanBankClickListener implements View.OnClickListener
{
    public final ActivityMeltaBexConfirmBank confirmBankActivity;

    public ConfirmLoanBankClickListener(ActivityMeltaBexConfirmBank confirmBankActivity) {
        this.confirmBankActivity = confirmBankActivity;
    }

    @Override
    public void onClick(View view) {
        // An exception while reading loanData or loanResponse is swallowed, for example when
        // either is null, and the click ends without feedback.
        try
        {
            ConfirmLoanOtpRequest otpRequest = new ConfirmLoanOtpRequest();
            otpRequest.setWalletId(SessionManager.getInstance(confirmBankActivity).getWalletId() + "");
            otpRequest.setWalletUserId(SessionManager.getInstance(confirmBankActivity).getUserId());
            otpRequest.setPhoneNumber(confirmBankActivity.loanData.getPhoneNumber());
            otpRequest.setLoanTransactionId(confirmBankActivity.loanData.getLoanTransactionId());
            otpRequest.setSeabankloanCaseId(confirmBankActivity.loanResponse.getLoanCaseId());
            // The OTP value is sent empty, so this request carries no user-entered code.
            otpRequest.setSeabankOtpValue("");
            AppUtils.confirmLoanOtp(otpRequest, confirmBankActivity, new ConfirmLoanOtpCallback()
            {
                @Override
                public void onSuccess(ConfirmLoanOtpResponse response) {
                    // The fallback text is assigned before the try, so the catch branch still has
                    // a message if the lookup or the first dialog throws.
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    try
                    {
                        // Same precedence as the other loan callbacks: the mapped text for
                        // errorCode, then errorDescription, otherwise the preset fallback stays.
                        if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                            message = ApiConstants.mainMessages.get(response.errorCode);
                        } else if (!TextUtils.isEmpty(response.errorDescription)) {
                            message = response.errorDescription;
                        }
                        OneButtonDialog dialog = new OneButtonDialog(confirmBankActivity);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(message);
                        dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        View.OnClickListener skipListener = new ConfirmLoanSkipListener();
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, skipListener));
                        dialog.show();
                    }
                    catch (Exception e)
                    {
                        // Rebuilds the dialog with the message as far as it was resolved before
                        // the exception. Only the inner listener differs,
                        // ConfirmLoanSkipErrorListener instead of ConfirmLoanSkipListener, and
                        // both have empty onClick bodies.
                        OneButtonDialog dialog = new OneButtonDialog(confirmBankActivity);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(message);
                        dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        View.OnClickListener skipListener = new ConfirmLoanSkipErrorListener();
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, skipListener));
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(ConfirmLoanOtpResponse response) {
                    // When data is null nothing happens on this path. Otherwise the OTP screen
                    // receives the original create-loan response, the confirmation data and the
                    // loan data as extras.
                    ConfirmLoanResponseData data = response.getData();
                    if (data != null)
                    {
                        Intent intent = new Intent(confirmBankActivity, ActivityMeltaBexBankConfirmOtp.class);
                        intent.putExtra("createLoanResponseData", confirmBankActivity.loanResponse);
                        intent.putExtra("confirmLoanResponseData", data);
                        intent.putExtra("loanDataInfo", confirmBankActivity.loanData);
                        confirmBankActivity.startActivity(intent);
                    }
                }

                @Override
                public void onErrorCode(String errorCode) {
                    Utility.showOtherSessionDialog(confirmBankActivity, errorCode);
                }
            });
        }
        catch (Exception e) {}
    }
}
