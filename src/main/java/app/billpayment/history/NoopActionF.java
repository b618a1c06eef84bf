package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * No-op implementation: the a() body contains no statements at all.
 */
public class NoopActionF implements a_2 {
    @Override
    public void a() {
    }
}
