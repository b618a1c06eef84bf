package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * This a() implementation does nothing and keeps no state.
 */
public class EmptyCallback1 implements a_2 {
    @Override
    public void a() {

    }
}
