package app.bill.history;

/**
 * No-op g.d.a.a.k.a_2; calling a() leaves everything unchanged.
 */
public class EmptyCompletionCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
