package app.autopay.register;

import g.d.a.a.k.a_2;

/**
 * No-operation action: does nothing.
 */
public class NoOpActionOne implements a_2 {
    /**
     * a() has no effect, so choosing this action leaves everything unchanged.
     */
    @Override
    public void a() {
        // Intentionally empty
    }
}
