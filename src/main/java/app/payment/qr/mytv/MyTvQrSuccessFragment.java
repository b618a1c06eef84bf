package app.payment.qr.mytv;

/**
 * Receipt for a MyTV bill paid by QR, from the "qrContent" and "topupSuccess" arguments.
 */
public class MyTvQrSuccessFragment extends app.payment.qr.detail.PaymentSuccessFragment {
}
