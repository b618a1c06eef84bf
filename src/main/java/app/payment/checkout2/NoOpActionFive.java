package app.payment.checkout2;

public class NoOpActionFive implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
