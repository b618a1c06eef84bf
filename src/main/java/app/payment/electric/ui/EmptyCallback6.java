package app.payment.electric.ui;

import g.d.a.a.k.a_2;

/**
 * a() does nothing here and reads no fields.
 */
public class EmptyCallback6 implements a_2 {
    @Override
    public void a() {

    }
}
