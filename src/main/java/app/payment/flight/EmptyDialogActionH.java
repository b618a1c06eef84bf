package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Empty a_2 implementation; a() returns immediately without any side effect.
 */
public class EmptyDialogActionH implements a_2 {
    @Override
    public void a() {

    }
}
