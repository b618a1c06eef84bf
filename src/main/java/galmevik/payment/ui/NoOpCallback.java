package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Callback whose a() does nothing. It is used where the OK button needs no follow-up.
 */
public class NoOpCallback implements a_2 {
    @Override
    public void a() {
    }
}
