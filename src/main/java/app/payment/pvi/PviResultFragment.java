package app.payment.pvi;

/**
 * Result of a PVI insurance payment, from the "isSuccess" and "errorCode" arguments.
 */
public class PviResultFragment extends app.pvi.fragment.result.PaymentSuccessFragment {
}
