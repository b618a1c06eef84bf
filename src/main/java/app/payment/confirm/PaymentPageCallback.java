/*
 * GiftCardSelectListener that declares no methods; it only keeps the PaymentConfirmFragment passed
 * in.
 */
package app.payment.confirm;

public class PaymentPageCallback implements GiftCardSelectDialog.GiftCardSelectListener {
    public final PaymentConfirmFragment page;

    public PaymentPageCallback(PaymentConfirmFragment page) {
        this.page = page;
    }
}
