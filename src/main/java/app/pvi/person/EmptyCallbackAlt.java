package app.pvi.person;

import g.d.a.a.k.a_2;

/**
 * Same empty a() as EmptyCallback; the two behave identically.
 */
public class EmptyCallbackAlt implements a_2 {
    @Override
    public void a() {

    }
}
