package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * a() has an empty body, so calling it has no effect.
 */
public class NoopActionA implements a_2 {
    @Override
    public void a() {
    }
}
