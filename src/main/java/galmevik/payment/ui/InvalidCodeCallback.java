package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Empty callback, paired with the dialog shown when the customer ID is blank.
 */
public class InvalidCodeCallback implements a_2 {

    @Override
    public void a() {
    }
}
