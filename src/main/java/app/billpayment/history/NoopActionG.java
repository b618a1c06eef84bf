package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * Its a() does nothing, so using it never changes state.
 */
public class NoopActionG implements a_2 {
    @Override
    public void a() {
    }
}
