package app.payment.qr.detail;

/**
 * Receipt for a third-party QR bill payment: the QR receipt, read from the same "qrContent" and
 * "topupSuccess" arguments.
 */
public class ThirdPartyQrSuccessFragment extends PaymentSuccessFragment {
}
