/*
 * Confirms the loan payment amount chosen in LoanPaymentDialog. In full-payment mode it takes the
 * loan's whole remaining amount; otherwise it parses the typed text. The dialog closes and the
 * amount goes to the dialog's listener only when it falls between 10000 and the remaining amount.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;

public class AmountConfirmClickListener implements View.OnClickListener {

    public final LoanPaymentDialog dialog;

    public AmountConfirmClickListener(LoanPaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.fullPayment) {
            dialog.payType = dialog.loanInfo.getRemainAmount();
        } else {
            try {
                // The locale's grouping separator is stripped before parsing. With "," as the
                // separator, "1,500,000" becomes "1500000", which parses to 1500000.
                String amount = dialog.originalAmountInput.getContent().replace("" + dialog.amountFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
                dialog.payType = Integer.parseInt(amount);
            } catch (Exception e) {
                // Empty, non-numeric or int-overflowing input becomes 0, which fails the minimum
                // check below, so the dialog stays open.
                dialog.payType = 0;
            }
        }
        // Both bounds are inclusive. With a remaining amount of 50000, any value from 10000 to
        // 50000 passes, while 9999 or 50001 leaves the dialog open and calls nothing.
        if (!(dialog.payType < 10000 || dialog.payType > dialog.loanInfo.getRemainAmount())) {
            try {
                dialog.dialog.dismiss();
            } catch (Exception e) {
                Log.d("[AwSDialog : dismiss]", " Erro ao remover diálogo (%s)");
            }
            dialog.dialog.dismiss();
            dialog.listener.onPayTypeSelected(dialog.payType);
        }
    }

}
