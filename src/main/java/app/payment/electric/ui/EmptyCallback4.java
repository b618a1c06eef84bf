package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * No-op a() implementation that carries no state.
 */
public class EmptyCallback4 implements a_2 {
    @Override
    public void a() {

    }
}
