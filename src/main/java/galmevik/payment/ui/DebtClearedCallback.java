package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Empty callback, paired with the dialog shown when the bill amount is "0".
 */
public class DebtClearedCallback implements a_2 {
    @Override
    public void a() {
    }
}
