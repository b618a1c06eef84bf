package app.film.booking;

import g.d.a.a.k.a_2;

/**
 * Its a() has an empty body, so running it adds nothing.
 */
public class SeatConfirmAction implements a_2 {

    @Override
    public void a() {
    }
}
