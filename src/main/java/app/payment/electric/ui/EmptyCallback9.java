package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * a() returns at once; nothing is stored or changed.
 */
public class EmptyCallback9 implements a_2 {
    @Override
    public void a() {

    }
}
