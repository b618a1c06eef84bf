package app.bill.history;

/**
 * Another no-op g.d.a.a.k.a_2 whose a() has no effect.
 */
public class EmptyRetryCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
