package app.adapter;

import g.d.a.a.k.a_2;

public class EmptyCallbackN implements a_2 {
    /**
     * Calling a() has no effect; the class holds no state.
     */
    @Override
    public void a() {

    }
}
