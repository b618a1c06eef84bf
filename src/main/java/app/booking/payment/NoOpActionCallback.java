package app.booking.payment;

import g.d.a.a.k.a_2;

/**
 * Implements a_2 with an empty a(), for buttons needing no action.
 */
public class NoOpActionCallback implements a_2 {
    @Override
    public void a() {
        /* no-op */
    }
}
