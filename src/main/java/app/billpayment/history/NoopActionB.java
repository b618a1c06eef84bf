package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * Invoking a() here does nothing; the method body is empty.
 */
public class NoopActionB implements a_2 {
    @Override
    public void a() {
    }
}
