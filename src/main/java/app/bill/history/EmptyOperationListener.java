package app.bill.history;

/**
 * No-op implementation of g.d.a.a.k.a_2; a() does nothing.
 */
public class EmptyOperationListener implements g.d.a.a.k.a_2 {
    public EmptyOperationListener() {
    }

    @Override
    public void a() {
    }
}
