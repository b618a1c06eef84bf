package app.payment.bill;

/**
 * Receipt for a paid VNPT bill, from the "topupSuccess", "inquireResponse" and "inquirePartnerResponse" arguments.
 */
public class BillPaymentSuccessFragment extends app.billpayment.history.PaymentSuccessFragment {
}
