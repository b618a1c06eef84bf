package app.payment.confirm;

/**
 * Calling a() on this callback performs no action at all.
 */
public class NoOpPaymentCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
