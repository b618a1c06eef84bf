/*
 * Opens the repayment amount dialog in its full-repayment mode (flag true) for the loan detail
 * screen. Whatever value the dialog reports is sent as a FULL repayment request with no extra
 * confirmation step. Nothing happens while the screen's loanInfo is still null.
 */
package app.meltabex.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetailSeaBank;

import app.ui.dialog.AmountConfirmClickListener;
import app.ui.dialog.AmountDismissClickListener;
import app.ui.dialog.LoanPaymentDialog;

public class ConfirmFullRepayListener implements View.OnClickListener {
    public final ActivityMeltaBexDetailSeaBank activity;

    @Override
    public void onClick(View view) {
        GetLoanInfo loanInfo = activity.loanInfo;
        if (loanInfo != null) {
            LoanPaymentDialog dialog = new LoanPaymentDialog(activity, true, loanInfo, new LoanPaymentDialog.OnPayTypeSelectedListener() {
                @Override
                public void onPayTypeSelected(int payType) {
                    // This call goes through the class, while ChooseRepayAmountListener calls the
                    // same method on the instance. Both pass the screen itself as the first
                    // argument.
                    ActivityMeltaBexDetailSeaBank.requestRepayment(activity, payType, "FULL");
                }
            });

            dialog.positiveButton.setOnClickListener(new AmountConfirmClickListener(dialog));
            ConfirmFullRepayDismissListener dismissListener = new ConfirmFullRepayDismissListener();
            dialog.negativeButton.setOnClickListener(new AmountDismissClickListener(dialog, dismissListener));
            dialog.show();
        }
    }

    public ConfirmFullRepayListener(ActivityMeltaBexDetailSeaBank activity) {
        this.activity = activity;
    }
}
