package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * Callback whose action deliberately does nothing when it is invoked.
 */
public class NoOpCallbackThirteen implements a_2 {
    @Override
    public void a() {

    }
}
