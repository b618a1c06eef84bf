package app.transfer.ibft;

import g.d.a.a.k.a_2;

/**
 * Callback whose a() does nothing, so firing it has no effect.
 */
public class EmptyCallback implements a_2 {
    @Override
    public void a() {
    }
}
