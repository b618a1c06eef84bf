package app.electric.payment;

import g.d.a.a.k.a_2;

/**
 * Implementation whose a() has an empty body, so calling it does nothing.
 */
public class NoOpCallback2 implements a_2 {
    @Override
    public void a() {

    }
}
