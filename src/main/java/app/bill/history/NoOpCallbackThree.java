package app.bill.history;

import g.d.a.a.k.a_2;

/**
 * Callback with an empty body: invoking it changes no state.
 */
public class NoOpCallbackThree implements a_2 {
    @Override
    public void a() {
        // no op
    }
}
