package app.payment.qr.detail;

/**
 * Implements a() with an empty body, so invoking it has no effect.
 */
public class DismissDialogListener implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
