package app.payment.fecredit;

/**
 * Receipt for a loan repayment, from the "topupSuccess" and "inquirePartnerResponse" arguments.
 */
public class FeCreditSuccessFragment extends app.finance.service.PaymentSuccessFragment {
}
