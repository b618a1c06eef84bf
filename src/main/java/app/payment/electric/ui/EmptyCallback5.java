package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * This a() has an empty body and keeps no state.
 */
public class EmptyCallback5 implements a_2 {
    @Override
    public void a() {

    }
}
