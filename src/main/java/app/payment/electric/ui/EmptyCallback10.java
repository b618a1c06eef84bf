package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * This a() is a no-op and holds no references.
 */
public class EmptyCallback10 implements a_2 {
    @Override
    public void a() {

    }
}
