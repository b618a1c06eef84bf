package app.payment.checkout2;

import g.d.a.a.k.a_2;

/**
 * No-op a_2 implementation for call sites that need a callback but no action.
 */
public class EmptyDialogCallback implements a_2 {
    @Override
    public void a() {
    }
}
