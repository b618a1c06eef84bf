package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * Empty a() implementation with no fields and no side effects.
 */
public class EmptyCallback2 implements a_2 {
    @Override
    public void a() {

    }
}
