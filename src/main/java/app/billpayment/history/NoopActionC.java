package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * Empty a() implementation; calling it changes no state at all.
 */
public class NoopActionC implements a_2 {
    @Override
    public void a() {
    }
}
