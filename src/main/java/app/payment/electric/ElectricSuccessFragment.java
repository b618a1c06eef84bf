package app.payment.electric;

import app.payment.qr.detail.PaymentSuccessFragment;

/**
 * Receipt for a paid electricity bill, built from the "topupSuccess" and "sumAmount" arguments.
 */
public class ElectricSuccessFragment extends PaymentSuccessFragment {
}
