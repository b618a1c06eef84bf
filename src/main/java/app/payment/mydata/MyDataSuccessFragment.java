package app.payment.mydata;

/**
 * Receipt for a bought data package, from the "topupSuccess" argument.
 */
public class MyDataSuccessFragment extends app.payment.debit.flow.PaymentSuccessFragment2 {
}
