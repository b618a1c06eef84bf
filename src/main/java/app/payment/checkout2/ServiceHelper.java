package app.payment.checkout2;

// Held by PaymentFragment in a field; nothing is called on it.
public class ServiceHelper {
}
