/*
 * Handles a loan response for the loan detail screen. On success it opens the payment screen with
 * the returned loan data, patched with the bank account and remaining balance from the loan
 * already shown, together with the screen's createLoanInfo. On failure it shows a one-button
 * notice whose button has an empty action, so the user stays on the detail screen.
 */
package app.meltabex.listeners;
import app.text.LocalizedText;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetailSeaBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexPayment;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.callbacks.GetLoanCallback;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;

public class PaymentResponseCallback implements GetLoanCallback {
    public final ActivityMeltaBexDetailSeaBank activity;

    @Override
    public void onSuccess(GetLoanResponse getLoanResponse) {
        GetLoanInfo data = getLoanResponse.getData();
        // These two values come from the loan already on the detail screen rather than from the
        // response, so activity.loanInfo must be set before this runs.
        data.setBankAccount(activity.loanInfo.getBankAccount());
        data.setRemainAmount(activity.loanInfo.getRemainAmount());

        Intent intent = new Intent(activity, ActivityMeltaBexPayment.class);
        intent.putExtra("getLoanInfo", data);
        intent.putExtra("createLoanInfo", activity.createLoanInfo);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(GetLoanResponse getLoanResponse) {
        try {
            // Message priority matches the other callbacks: the code-mapped text, then
            // errorDescription, then the busy-system default. If anything in this block throws, no
            // notice is shown at all.
            String errorMessage = TextUtils.isEmpty(ApiConstants.mainMessages.get(getLoanResponse.errorCode)) ?
                    (!TextUtils.isEmpty(getLoanResponse.errorDescription) ? getLoanResponse.errorDescription : "Hệ thống đang bận, vui lòng thử lại!")
                    : ApiConstants.mainMessages.get(getLoanResponse.errorCode);

            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitleText("Thông Báo");
            dialog.setMessageText(errorMessage);
            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            PaymentErrorDismissListener dismissListener = new PaymentErrorDismissListener();
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, dismissListener));
            dialog.showDialog();
        } catch (Exception ignored) {

        }
    }

    public PaymentResponseCallback(ActivityMeltaBexDetailSeaBank activity) {
        this.activity = activity;
    }
}
