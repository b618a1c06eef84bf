package app.bill.history;

import g.d.a.a.k.a_2;

/**
 * Implements a_2 with an empty a(), so invoking it does nothing.
 */
public class NoOpActionFive implements a_2 {

    @Override
    public void a() {

    }
}
