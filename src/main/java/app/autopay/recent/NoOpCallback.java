package app.autopay.recent;

import g.d.a.a.k.a_2;

/**
 * Callback whose a() does nothing when invoked.
 */
public class NoOpCallback implements a_2 {
    @Override
    public void a() {
    }
}
