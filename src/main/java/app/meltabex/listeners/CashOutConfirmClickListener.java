/*
 * Handles the confirm button on the cash-out submit screen by sending that screen's prepared
 * cash-out request through AppUtils.cashOutToLoan and reacting to the asynchronous result. On
 * success it opens the OTP confirmation screen with the loan data and the request. On failure it
 * shows a one-button notice. The listener keeps the submit screen and reads its createLoanInfo and
 * cashOutRequest fields at click time, so those must be filled before the button is pressed.
 */
package app.meltabex.listeners;
import app.text.LocalizedText;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexCashOutConfirmOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexPaymentSubmit;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.callbacks.GetLoanCallback;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;

public class CashOutConfirmClickListener implements View.OnClickListener {
    public final ActivityMeltaBexPaymentSubmit submit;

    @Override
    public void onClick(View view) {
        AppUtils.cashOutToLoan(submit.cashOutRequest, submit, new GetLoanCallback() {
            @Override
            public void onSuccess(GetLoanResponse getLoanResponse) {
                GetLoanInfo data = getLoanResponse.getData();
                // Replaces the response's repayment type with the one from the request, so the OTP
                // screen receives the type the user picked.
                data.setRepaymentType(submit.cashOutRequest.getRepayType());

                Intent intent = new Intent(submit, ActivityMeltaBexCashOutConfirmOtp.class);
                intent.putExtra("createLoanInfo", submit.createLoanInfo);
                intent.putExtra("getLoanInfo", data);
                // These are the same three extra keys that CashOutSubmitClickListener uses when it
                // opens the submit screen.
                intent.putExtra("cashOutToLoanRequest", submit.cashOutRequest);
                submit.startActivity(intent);
            }

            @Override
            public void onFailure(GetLoanResponse getLoanResponse) {
                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                // Message priority: first the text mapped to the error code in
                // ApiConstants.mainMessages, then the response's errorDescription, then the
                // busy-system default set above.
                try {
                    if (TextUtils.isEmpty(ApiConstants.mainMessages.get(getLoanResponse.errorCode))) {
                        if (!TextUtils.isEmpty(getLoanResponse.errorDescription)) {
                            errorMessage = getLoanResponse.errorDescription;
                        }
                    } else {
                        errorMessage = ApiConstants.mainMessages.get(getLoanResponse.errorCode);
                    }

                    OneButtonDialog dialog = new OneButtonDialog(submit);
                    dialog.setTitleText("Thông Báo");
                    dialog.setMessageText(errorMessage);
                    dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    CashOutErrorOkListener clickListener = new CashOutErrorOkListener();
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListener));
                    dialog.showDialog();
                } catch (Exception e) {
                    OneButtonDialog dialog = new OneButtonDialog(submit);
                    dialog.setTitleText("Thông Báo");
                    dialog.setMessageText(errorMessage);
                    dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    CashOutErrorCancelListener clickListener = new CashOutErrorCancelListener();
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListener));
                    dialog.showDialog();
                }
            }
        });
    }

    public CashOutConfirmClickListener(ActivityMeltaBexPaymentSubmit submit) {
        this.submit = submit;
    }
}
