package app.payment.buycard;

/**
 * Receipt for bought phone cards: the card codes from the "listCards" argument and the "topupSuccess" record.
 */
public class BuyCardSuccessFragment extends app.buycard.otp.finish.PaymentSuccessFragment {
}
