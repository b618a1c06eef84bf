package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Implements a_2 with an empty a(); calling it changes no state.
 */
public class EmptyDialogActionF implements a_2 {
    @Override
    public void a() {

    }
}
