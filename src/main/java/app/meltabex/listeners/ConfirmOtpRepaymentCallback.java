/*
 * Handles the result of a loan lookup made from the cash-out OTP screen. On success it saves the
 * available balance. It then builds a repayment OTP confirmation request from the session and the
 * activity's cashOutRequest, and sends it through AppUtils.confirmRepaymentOtp with a nested
 * callback. That nested callback opens the bank OTP screen on success, or shows a one-button error
 * dialog on failure. The outer failure path saves the balance when data is present and shows the
 * same kind of dialog. The activity's cashOutRequest and createLoanInfo are read only when a
 * response arrives, so they must be filled before then.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexCashOutConfirmBankOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexCashOutConfirmOtp;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.meltabex.callbacks.GetLoanCallback;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;

/**
 * Given as the GetLoanCallback for a loan query. On success it chains a second request instead of
 * ending the flow itself.
 */
public class ConfirmOtpRepaymentCallback implements GetLoanCallback {
    /**
     * The screen that supplies the dialog context, the session lookups and the request data for
     * every step. It is final so the nested callbacks all use the same instance.
     */
    public final ActivityMeltaBexCashOutConfirmOtp activity;

    public ConfirmOtpRepaymentCallback(ActivityMeltaBexCashOutConfirmOtp activity) {
        this.activity = activity;
    }

    /**
     * Successful!
     */
    @Override
    public void onSuccess(GetLoanResponse getLoanResponse) {
        // A null data block means nothing happens on this path: no balance is saved, no OTP
        // request is sent and no dialog is shown.
        GetLoanInfo getLoanInfo = getLoanResponse.getData();
        if (getLoanInfo != null) {
            // Saving the balance has its own try block, so an exception there does not stop the
            // OTP request below.
            try {
                Utility.saveTransactionAmount(getLoanInfo.getAvailableBalance());
            } catch (Exception exception) {
            }

            //Call xac nhan ma otp cho hoan tra khoan vay.
            try {
                // Declared final so the anonymous callback can put this same request object into
                // the next screen's intent.
                final ConfirmOtpForRepaymentRequest confirmOtpForRepaymentRequest = new ConfirmOtpForRepaymentRequest();
                // Prefixing an empty string turns the wallet id into a String whatever its stored
                // type. The user id is passed as it is.
                confirmOtpForRepaymentRequest.setWalletId("" + SessionManager.getInstance(activity).getWalletId());
                confirmOtpForRepaymentRequest.setWalletUserId(SessionManager.getInstance(activity).getUserId());
                confirmOtpForRepaymentRequest.setPhoneNumber(activity.cashOutRequest.getPhoneNumber());
                confirmOtpForRepaymentRequest.setSeabankloanCaseId(activity.cashOutRequest.getLoanCaseId());
                confirmOtpForRepaymentRequest.setAmount(activity.cashOutRequest.getAmount());
                confirmOtpForRepaymentRequest.setRepayType(activity.cashOutRequest.getRepayType());
                confirmOtpForRepaymentRequest.setTotalAmount(activity.cashOutRequest.getTotalAmount());
                // The OTP value is left empty here, and the request is later handed to the next
                // screen as it stands.
                confirmOtpForRepaymentRequest.setOtpValue("");

                // Any exception while building or sending the request is dropped by the
                // surrounding catch. The user then stays on the current screen with no message.
                AppUtils.confirmRepaymentOtp(
                        confirmOtpForRepaymentRequest, activity, new GetLoanCallback() {

                            /**
                             * Successful!
                             */
                            @Override
                            public void onSuccess(GetLoanResponse getLoanResponse) {
                                // As in the outer callback, a null data block ends the flow
                                // without any feedback.
                                GetLoanInfo getLoanInfo = getLoanResponse.getData();
                                if (getLoanInfo != null) {
                                    // The bank OTP screen receives three extras: the activity's
                                    // createLoanInfo, the loan info just returned, and the request
                                    // that produced it.
                                    Intent intent = new Intent(activity, ActivityMeltaBexCashOutConfirmBankOtp.class);
                                    intent.putExtra("createLoanInfo", activity.createLoanInfo);
                                    intent.putExtra("getLoanInfo", getLoanInfo);
                                    intent.putExtra("confirmOtpForRepaymentRequest", confirmOtpForRepaymentRequest);

                                    activity.startActivity(intent);
                                }

                            }

                            /**
                             * Failure!
                             */
                            @Override
                            public void onFailure(GetLoanResponse getLoanResponse) {
                                try {
                                    String resultMessage = "";
                                    // The message is chosen in three steps: a non-empty text from
                                    // ApiConstants.mainMessages for the error code, otherwise the
                                    // server's errorDescription, otherwise a fixed busy-system
                                    // text. For example, an unmapped code whose description is "X"
                                    // shows "X".
                                    if (TextUtils.isEmpty(ApiConstants.mainMessages.get(getLoanResponse.errorCode))) {
                                        if (!TextUtils.isEmpty(getLoanResponse.errorDescription)) {
                                            resultMessage = getLoanResponse.errorDescription;
                                        } else {
                                            resultMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                        }
                                    } else {
                                        resultMessage = ApiConstants.mainMessages.get(getLoanResponse.errorCode);
                                    }

                                    // If errorCode is null, this call throws at the latest, and
                                    // the catch below drops the dialog.
                                    if (getLoanResponse.errorCode.equalsIgnoreCase("05")) {
                                        // For code "05" the dialog gets the same title, message,
                                        // button text and red background as for every other code.
                                        OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
                                        oneButtonDialog.setTitleText("Thông Báo");
                                        oneButtonDialog.setMessageText(resultMessage);
                                        oneButtonDialog.positiveButton.setText(LocalizedText.get("Bỏ qua"));
                                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);

                                        // This listener does nothing itself. Pressing the button
                                        // has only whatever effect
                                        // OneButtonDialog.PositiveClickListener adds around it.
                                        View.OnClickListener positiveClickListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        };
                                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, positiveClickListener));

                                        oneButtonDialog.showDialog();
                                    } else {
                                        OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
                                        oneButtonDialog.setTitleText("Thông Báo");
                                        oneButtonDialog.setMessageText(resultMessage);
                                        oneButtonDialog.positiveButton.setText(LocalizedText.get("Bỏ qua"));
                                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);

                                        View.OnClickListener positiveClickListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        };
                                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, positiveClickListener));

                                        oneButtonDialog.showDialog();
                                    }
                                } catch (Exception exception) {
                                }
                            }
                        });
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Failure!
     */
    @Override
    public void onFailure(GetLoanResponse getLoanResponse) {
        // A failed response may still carry loan data, so the balance is saved when it is present.
        // This has its own try block so a problem here does not stop the message below.
        try {
            GetLoanInfo getLoanInfo = getLoanResponse.getData();
            if (getLoanInfo != null) {
                Utility.saveTransactionAmount(getLoanInfo.getAvailableBalance());
            }
        } catch (Exception exception) {
        }

        try {
            String resultMessage = "";
            // Same three-step message choice as the nested failure handler: mapped text, then
            // errorDescription, then the fixed busy text.
            if (TextUtils.isEmpty(ApiConstants.mainMessages.get(getLoanResponse.errorCode))) {
                if (!TextUtils.isEmpty(getLoanResponse.errorDescription)) {
                    resultMessage = getLoanResponse.errorDescription;
                } else {
                    resultMessage = "Hệ thống đang bận, vui lòng thử lại!";
                }
            } else {
                resultMessage = ApiConstants.mainMessages.get(getLoanResponse.errorCode);
            }

            // Unlike the nested handler there is no branch on the error code here; every failure
            // gets this one dialog.
            OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
            oneButtonDialog.setTitleText("Thông Báo");
            oneButtonDialog.setMessageText(resultMessage);
            oneButtonDialog.positiveButton.setText(LocalizedText.get("Bỏ qua"));
            oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);

            View.OnClickListener positiveClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
            oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, positiveClickListener));

            oneButtonDialog.showDialog();
        } catch (Exception exception) {
        }
    }
}
