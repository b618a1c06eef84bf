/*
 * Empty interface; TransactionStatusObserver casts any non-null instance it receives to
 * TransactionStatusCallback.
 */
package app.payment.checkout;

public interface PaymentCallback {
}
