package app.bill.history;

import g.d.a.a.k.a_2;

/**
 * Implementation of a_2 whose a() intentionally has no effect.
 */
public class EmptyCallback implements a_2 {
    @Override
    public void a() {
        // Noop
    }
}
