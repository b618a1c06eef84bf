package app.payment.confirm;

/**
 * The a() override is empty, so calling it changes nothing.
 */
public class EmptyActionCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
