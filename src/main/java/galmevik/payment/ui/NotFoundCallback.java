package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Empty callback, paired with the dialog for a response that parses to null.
 */
public class NotFoundCallback implements a_2 {
    @Override
    public void a() {
    }
}
