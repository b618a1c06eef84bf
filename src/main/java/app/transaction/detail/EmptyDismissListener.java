package app.transaction.detail;

import g.d.a.a.k.a_2;

/**
 * A callback that does nothing, for dialog buttons that need an action but no follow-up.
 */
public class EmptyDismissListener implements a_2 {
    @Override
    public void a() {

    }
}
