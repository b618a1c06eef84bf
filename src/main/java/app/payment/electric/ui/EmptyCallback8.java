package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * No-op implementation of a(), without fields or side effects.
 */
public class EmptyCallback8 implements a_2 {
    @Override
    public void a() {

    }
}
