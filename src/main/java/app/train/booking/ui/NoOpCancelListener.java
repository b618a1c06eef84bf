package app.train.booking.ui;

/**
 * a() has an empty body, so calling it has no effect.
 */
public class NoOpCancelListener implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
