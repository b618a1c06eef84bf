package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Empty callback for a successful response that carries no bill amount.
 */
public class NoBillCallback implements a_2 {
    @Override
    public void a() {
    }
}
