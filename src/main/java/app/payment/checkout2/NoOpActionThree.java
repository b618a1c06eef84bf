package app.payment.checkout2;

public class NoOpActionThree implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
