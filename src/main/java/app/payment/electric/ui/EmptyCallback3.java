package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * a() is empty here, so calling it changes nothing.
 */
public class EmptyCallback3 implements a_2 {
    @Override
    public void a() {

    }
}
