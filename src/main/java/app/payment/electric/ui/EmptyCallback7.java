package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * Empty a() implementation; calling it has no effect.
 */
public class EmptyCallback7 implements a_2 {
    @Override
    public void a() {

    }
}
