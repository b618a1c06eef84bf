package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Implements a_2 with an empty a(), so invoking it has no effect.
 */
public class EmptyDialogActionE implements a_2 {
    @Override
    public void a() {

    }
}
