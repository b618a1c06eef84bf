package app.autopay.recent;

import g.d.a.a.k.a_2;

/**
 * Empty implementation. Invoking a() has no effect.
 */
public class NoOpListener implements a_2 {


    @Override
    public void a() { }

}
