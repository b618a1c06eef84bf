/*
 * Implements CardActionMarker with no methods of its own; it only holds the
 * ActivityPaymentMethodSelection passed to its constructor.
 */
package app.payment.confirm;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import payment.ui.listeners.CardActionMarker;

public class PaymentMethodSelectionHolder implements CardActionMarker {
    public final ActivityPaymentMethodSelection selection;

    public PaymentMethodSelectionHolder(ActivityPaymentMethodSelection selection) {
        this.selection = selection;
    }
}
