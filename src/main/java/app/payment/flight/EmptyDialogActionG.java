package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * An a_2 whose a() body is empty; invoking it does nothing.
 */
public class EmptyDialogActionG implements a_2 {
    @Override
    public void a() {

    }
}
