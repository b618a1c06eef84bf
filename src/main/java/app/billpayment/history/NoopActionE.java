package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * Calling a() on this class performs no work at all.
 */
public class NoopActionE implements a_2 {
    @Override
    public void a() {
    }
}
