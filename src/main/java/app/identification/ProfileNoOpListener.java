package app.identification;

import g.d.a.a.k.a_2;

/**
 * A callback that does nothing when invoked.
 */
public class ProfileNoOpListener implements a_2 {
    @Override
    public void a() {
    }
}
