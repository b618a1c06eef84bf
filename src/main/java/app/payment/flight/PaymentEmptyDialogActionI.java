package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * a_2 implementation whose a() is empty; invocation has no effect.
 */
public class PaymentEmptyDialogActionI implements a_2 {

    @Override
    public void a() {

    }
}
