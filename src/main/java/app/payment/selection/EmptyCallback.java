package app.payment.selection;

import g.d.a.a.k.a_2;

/**
 * No-op a_2 for callers that need no reaction at all.
 */
public class EmptyCallback implements a_2 {
    public EmptyCallback() {
    }

    @Override
    public void a() {
    }
}
