package app.payment.electric;

import app.payment.qr.detail.PaymentErrorFragment;

/**
 * Failed electricity payment: the payment error screen for the "errorCode" argument.
 */
public class ElectricErrorFragment extends PaymentErrorFragment {
}
