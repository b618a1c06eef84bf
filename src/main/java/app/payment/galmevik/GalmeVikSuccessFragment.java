package app.payment.galmevik;

/**
 * Receipt for a tuition payment, from "topupSuccess" and the history record in "historyDetail".
 */
public class GalmeVikSuccessFragment extends galmevik.payment.ui.PaymentSuccessFragment {
}
