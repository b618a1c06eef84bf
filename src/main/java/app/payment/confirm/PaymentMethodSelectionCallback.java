/*
 * Implements OnBankSelectedListener but declares no methods, only keeping the
 * ActivityPaymentMethodSelection it was built with in a final field.
 */
package app.payment.confirm;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import ui.payment.BankAdapter.OnBankSelectedListener;

public class PaymentMethodSelectionCallback implements OnBankSelectedListener {
    public final ActivityPaymentMethodSelection selection;

    public PaymentMethodSelectionCallback(ActivityPaymentMethodSelection selection) {
        this.selection = selection;
    }
}
