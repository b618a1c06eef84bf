package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Implements a_2 with an empty a(); invoking it changes nothing anywhere.
 */
public class PaymentEmptyDialogActionT implements a_2 {

    @Override
    public void a() {
    }
}
