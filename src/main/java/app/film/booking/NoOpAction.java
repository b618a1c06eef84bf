package app.film.booking;

import g.d.a.a.k.a_2;

/**
 * Implementation of a_2 whose a() has no effect when called.
 */
public class NoOpAction implements a_2 {
    @Override
    public void a() {
    }
}
