package app.train.booking.ui;

import g.d.a.a.k.a_2;

/**
 * Callback whose a() does nothing, for places that require one but need no follow-up action.
 */
public class EmptyCallback implements a_2 {
    @Override
    public void a() {

    }
}
