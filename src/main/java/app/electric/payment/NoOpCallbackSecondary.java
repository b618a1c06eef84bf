package app.electric.payment;

import g.d.a.a.k.a_2;

/**
 * Implementation whose a() has an empty body, so calling it does nothing.
 */
public class NoOpCallbackSecondary implements a_2 {

    @Override
    public void a() {
        // No-op
    }
}
