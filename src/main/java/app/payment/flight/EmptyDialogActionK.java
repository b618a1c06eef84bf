package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * a_2 whose a() contains no code; invoking it has no effect.
 */
public class EmptyDialogActionK implements a_2 {
    @Override
    public void a() {

    }
}
