package app.payment.selection;

import g.d.a.a.k.a_2;

/**
 * No-op a_2 for callers that need no reaction at all.
 */
public class DialogEmptyCallback implements a_2 {

    @Override
    public void a() {

    }
}
