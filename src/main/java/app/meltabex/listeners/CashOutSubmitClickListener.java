/*
 * Builds a cash-out-to-loan request from the session's wallet and user and from the payment
 * screen's loan data. It then opens the submit screen with that request and both loan objects as
 * extras.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexPaymentSubmit;

import app.session.SessionManager;

public class CashOutSubmitClickListener implements View.OnClickListener {
    public final ActivityMeltaBexPayment payment;

    @Override
    public void onClick(View view) {
        CashOutToLoanRequest request = new CashOutToLoanRequest();
        // Appending an empty string turns the wallet id into its text form for the request.
        request.setWalletId(SessionManager.getInstance(payment).getWalletId() + "");
        request.setWalletUserId(SessionManager.getInstance(payment).getUserId());
        request.setPhoneNumber(payment.phoneNumber);
        request.setLoanCaseId(payment.createLoanInfo.getLoanCaseId());
        request.setAmount(payment.loanInfo.getOriginalAmount());
        request.setTotalAmount(payment.loanInfo.getTotalAmount());

        request.setRepayType(payment.loanInfo.getRepaymentType());
        // The request starts with empty OTP fields, and nothing in this listener fills them.
        request.setOtpId("");
        request.setOtpValue("");

        Intent intent = new Intent(payment, ActivityMeltaBexPaymentSubmit.class);
        // These are the same keys as the OTP hand-off in CashOutConfirmClickListener.
        intent.putExtra("createLoanInfo", payment.createLoanInfo);
        intent.putExtra("getLoanInfo", payment.loanInfo);
        intent.putExtra("cashOutToLoanRequest", request);
        payment.startActivity(intent);
    }

    public CashOutSubmitClickListener(ActivityMeltaBexPayment payment) {
        this.payment = payment;
    }
}
