/*
 * Empty class with no fields, constructors or methods of its own.
 */
package app.payment.checkout;

public class PaymentModule {
}
