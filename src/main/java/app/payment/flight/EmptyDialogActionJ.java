package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Implements a_2; a() is empty, so using it is a no-op.
 */
public class EmptyDialogActionJ implements a_2 {
    @Override
    public void a() {

    }
}
