package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * a_2 implementation with a no-op a(); nothing runs when called.
 */
public class EmptyDialogActionI implements a_2 {
    @Override
    public void a() {

    }
}
