package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Implements a_2 with an empty a(); calling it does nothing at all.
 */
public class PaymentEmptyDialogActionH implements a_2 {

    @Override
    public void a() {

    }
}
