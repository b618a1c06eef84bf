package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * a() is empty, so this action has no observable effect.
 */
public class NoopActionD implements a_2 {
    @Override
    public void a() {
    }
}
