package app.train.booking.ui;

/**
 * a() has an empty body, so calling it has no effect.
 */
public class NoOpCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
