package app.pvi.person;

import g.d.a.a.k.a_2;

/**
 * Implements a_2 with an empty a(), so calling it has no effect.
 */
public class EmptyCallback implements a_2 {
    @Override
    public void a() {

    }
}
