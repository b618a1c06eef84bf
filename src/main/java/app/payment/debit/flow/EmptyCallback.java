package app.payment.debit.flow;

/**
 * No-op callback for places that must pass one but need no action.
 */
public class EmptyCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
        // Empty implementation
    }
}
